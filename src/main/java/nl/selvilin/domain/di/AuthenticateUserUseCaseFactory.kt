/*
 * Supplies Koin with a new AuthenticateUserUseCase, wired to the scope's UserProvider, on each
 * request; SaveBasicInfoUseCaseFactory obtains its AuthenticateUserUseCase through this
 * definition.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.authentication.AuthenticateUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AuthenticateUserUseCaseFactory : (Scope, ParametersHolder) -> AuthenticateUserUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): AuthenticateUserUseCase {
        return AuthenticateUserUseCase(
            userProvider = scope.get<UserProvider>()
        )
    }
}
