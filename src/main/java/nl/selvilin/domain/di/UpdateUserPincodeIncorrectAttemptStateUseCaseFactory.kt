/*
 * Creates an UpdateUserPincodeIncorrectAttemptStateUseCase for Koin from the SessionProvider in
 * the requesting scope, the provider type that AppLockFactory, WipeAppUseCaseFactory and the bio
 * factories also resolve.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.onboarding.UpdateUserPincodeIncorrectAttemptStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateUserPincodeIncorrectAttemptStateUseCaseFactory : (Scope, ParametersHolder) -> UpdateUserPincodeIncorrectAttemptStateUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateUserPincodeIncorrectAttemptStateUseCase {
        return UpdateUserPincodeIncorrectAttemptStateUseCase(
            sessionProvider = scope.get<SessionProvider>()
        )
    }
}
