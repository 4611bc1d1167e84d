/*
 * Creates UpdateUserOnboardingDataUseCase from two scope lookups, a UserProvider and then a
 * ProfileProvider, making it the only factory here with two dependencies.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ProfileProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.gp.UpdateUserOnboardingDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateUserOnboardingDataUseCaseFactory : Function2<Scope, ParametersHolder, UpdateUserOnboardingDataUseCase> {
    /**
     * Arguments are passed by position, so reordering the constructor's parameters would mean
     * swapping these lookups to match.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateUserOnboardingDataUseCase {
        return UpdateUserOnboardingDataUseCase(scope.get<UserProvider>(),scope.get<ProfileProvider>(),)
    }
}
