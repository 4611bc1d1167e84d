/*
 * Forwards ChatProvider's stream of chat errors as an Observable; subscribers receive each
 * ChatError the provider emits.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Observable
import nl.selvilin.domain.model.chat.ChatError
import nl.selvilin.domain.repository.ChatProvider

class ObserveChatErrorsUseCase(
    private val chatProvider: ChatProvider,
) {

    operator fun invoke(): Observable<ChatError> = chatProvider.observeChatError()
}
