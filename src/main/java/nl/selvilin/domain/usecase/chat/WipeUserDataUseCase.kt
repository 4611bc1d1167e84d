/*
 * Wipes the user data through the session provider and, only once that completes without error,
 * asks the chat provider to insert a welcome message.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.SessionProvider

class WipeUserDataUseCase(
    val sessionProvider: SessionProvider,
    val chatRepository: ChatProvider
) {
    operator fun invoke(): Completable {
        return sessionProvider.wipeUserData().doOnComplete {
            chatRepository.insertWelcomeMessage()
        }
    }
}
