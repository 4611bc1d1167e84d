/*
 * Creates a ConfirmIdDataUseCase from two scope lookups, a UserProvider passed as userRepository
 * and a ChatProvider passed as chatRepository; Koin throws if either type has no definition.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.appointment.ConfirmIdDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConfirmIdDataUseCaseFactory : (Scope, ParametersHolder) -> ConfirmIdDataUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ConfirmIdDataUseCase {
        return ConfirmIdDataUseCase(
            userRepository = scope.get<UserProvider>(),
            chatRepository = scope.get<ChatProvider>()
        )
    }
}
