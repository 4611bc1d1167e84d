/*
 * Creates a GetUserProfileUseCase for Koin from the ProfileProvider in the requesting scope;
 * UpdateUserInfoUseCaseFactory and SaveBasicInfoUseCaseFactory resolve that same provider type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.usecase.profile.GetUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserProfileUseCaseFactory : (Scope, ParametersHolder) -> GetUserProfileUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserProfileUseCase {
        return GetUserProfileUseCase(
            profileProvider = scope.get<ProfileProvider>()
        )
    }
}
