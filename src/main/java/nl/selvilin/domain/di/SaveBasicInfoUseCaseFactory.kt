/*
 * Creates a SaveBasicInfoUseCase from a ProfileProvider and an AuthenticateUserUseCase resolved in
 * the requesting scope; the second lookup runs AuthenticateUserUseCaseFactory, which in turn needs
 * a UserProvider definition.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.usecase.authentication.AuthenticateUserUseCase
import nl.selvilin.domain.usecase.onboarding.SaveBasicInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveBasicInfoUseCaseFactory : (Scope, ParametersHolder) -> SaveBasicInfoUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveBasicInfoUseCase {
        return SaveBasicInfoUseCase(
            profileProvider = scope.get<ProfileProvider>(),
            authenticateUserUseCase = scope.get<AuthenticateUserUseCase>()
        )
    }
}
