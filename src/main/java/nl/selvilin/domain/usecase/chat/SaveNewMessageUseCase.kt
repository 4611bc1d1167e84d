/*
 * Hands a single ChatMessage to ChatProvider.saveNewMessage and returns its Completable for the
 * caller to subscribe to.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.chat.ChatMessage
import nl.selvilin.domain.repository.ChatProvider

class SaveNewMessageUseCase(
    private val chatProvider: ChatProvider,
) {

    operator fun invoke(message: ChatMessage): Completable = chatProvider.saveNewMessage(message)
}
