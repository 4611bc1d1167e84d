/*
 * Creates a RegistrationViewModel for Koin, pulling its six dependencies, from profile lookup to
 * onboarding updates, by type from the calling scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.onboarding.gpoptionalonboarding.registration.RegistrationViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RegistrationViewModelDefinition : Function2<Scope, ParametersHolder, RegistrationViewModel> {
    /**
     * Each argument is resolved independently, and a missing binding for any one makes Koin throw
     * before the view model exists.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = RegistrationViewModel(
        getUserProfileUseCase = scope.get(null, null),
        pageTracker = scope.get(null, null),
        hasTrialFeatureUseCase = scope.get(null, null),
        uiConfigProvider = scope.get(null, null),
        saveBasicInfoUseCase = scope.get(null, null),
        updateUserOnboardingDataUseCase = scope.get(null, null),
    )
}
