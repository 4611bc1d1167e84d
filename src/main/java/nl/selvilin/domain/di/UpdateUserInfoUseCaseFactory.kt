/*
 * Creates an UpdateUserInfoUseCase for Koin, handing it the ProfileProvider resolved from the
 * requesting scope; Koin throws at that lookup if no ProfileProvider definition is loaded.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.usecase.profile.UpdateUserInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateUserInfoUseCaseFactory : (Scope, ParametersHolder) -> UpdateUserInfoUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateUserInfoUseCase {
        return UpdateUserInfoUseCase(
            profileProvider = scope.get<ProfileProvider>()
        )
    }
}
