/*
 * Creates a SplashViewModel for Koin, resolving its pincode check, onboarding navigation handler
 * and session repository by type from the scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.splash.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SplashViewModelDefinition : Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * Lookups run in argument order, so a missing binding stops creation at the first absent
     * dependency.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SplashViewModel(
        hasPincodeUseCase = scope.get(null, null),
        onboardingNavigationHandler = scope.get(null, null),
        sessionRepository = scope.get(null, null),
    )
}
