/*
 * Creates a GetUserIdentificationDataUseCase for Koin from the UserProvider resolved in the
 * requesting scope, the same provider type that ConfirmIdDataUseCaseFactory and
 * AuthenticateUserUseCaseFactory resolve.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.appointment.GetUserIdentificationDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUserIdentificationDataUseCaseFactory : (Scope, ParametersHolder) -> GetUserIdentificationDataUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserIdentificationDataUseCase {
        return GetUserIdentificationDataUseCase(
            userProvider = scope.get<UserProvider>()
        )
    }
}
