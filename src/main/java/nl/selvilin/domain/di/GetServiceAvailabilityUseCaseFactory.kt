/*
 * Creates a GetServiceAvailabilityUseCase for Koin from the UserProvider resolved in the
 * requesting scope; Koin throws at this lookup when no UserProvider definition is loaded.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.home.GetServiceAvailabilityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetServiceAvailabilityUseCaseFactory : (Scope, ParametersHolder) -> GetServiceAvailabilityUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetServiceAvailabilityUseCase {
        return GetServiceAvailabilityUseCase(
            userProvider = scope.get<UserProvider>()
        )
    }
}
