/*
 * Syncs the chat history for a conversation; conversationId may be null, and the provider decides
 * what that means.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.ChatProvider

class SyncChatHistoryUseCase(
    private val chatProvider: ChatProvider,
) {

    operator fun invoke(conversationId: String?): Completable = chatProvider.syncChatHistory(conversationId)
}
