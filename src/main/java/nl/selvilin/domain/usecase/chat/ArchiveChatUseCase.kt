package nl.selvilin.domain.usecase.chat

import nl.selvilin.domain.repository.ChatProvider

class ArchiveChatUseCase(
    private val chatProvider: ChatProvider,
) {

    operator fun invoke() {
        chatProvider.archiveChat()
    }
}
