/*
 * Passes the typing flag to ChatProvider.setTypingState and returns nothing.
 */
package nl.selvilin.domain.usecase.chat

import nl.selvilin.domain.repository.ChatProvider

class UpdateTypingStateUseCase(
    private val chatProvider: ChatProvider,
) {

    operator fun invoke(isTyping: Boolean) {
        chatProvider.setTypingState(isTyping)
    }
}
