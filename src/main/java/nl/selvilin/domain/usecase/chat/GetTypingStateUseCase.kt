/*
 * Exposes ChatProvider's typing stream; UpdateTypingStateUseCase sends typing state through
 * setTypingState on the same provider.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Observable
import nl.selvilin.domain.repository.ChatProvider

class GetTypingStateUseCase(
    private val chatProvider: ChatProvider,
) {

    /**
     * Emits whether an employee is typing.
     */
    operator fun invoke(): Observable<Boolean> = chatProvider.getTypingStatus()
}
