/*
 * Delegates to ChatProvider.archiveChat, so with no conversation the Completable finishes
 * immediately.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.ChatProvider

class ArchiveChatUseCase(
    private val chatProvider: ChatProvider,
) {

    operator fun invoke(): Completable = chatProvider.archiveChat()
}
