/*
 * Saves the confirmed identification data and, only after that completes, disables the chat action
 * message with the given id. An update error skips the disabling.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.UserProvider

class ConfirmIdDataUseCase(
    private val userRepository: UserProvider,
    private val chatRepository: ChatProvider,
) {

    operator fun invoke(idInfo: IdentificationInfo, messageId: String): Completable =
        userRepository.updateIdConfirmation(idInfo)
            .andThen(
                chatRepository.disableActionMessage(messageId),
            )
}
