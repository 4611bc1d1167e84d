/*
 * Produces GetOnboardingStateUseCase for Koin, and its only dependency is a SessionProvider
 * resolved from the scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.onboarding.GetOnboardingStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetOnboardingStateUseCaseFactory : Function2<Scope, ParametersHolder, GetOnboardingStateUseCase> {
    /**
     * The scope is looked up on each call, so a SessionProvider definition must be registered
     * before this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetOnboardingStateUseCase {
        return GetOnboardingStateUseCase(scope.get<SessionProvider>(),)
    }
}
