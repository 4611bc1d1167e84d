/*
 * Produces a TrialSetupViewModel for Koin, passing in the use case that saves the trial user's
 * email and the page tracker, both resolved from the scope.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.onboarding.SaveTrialUserEmailUseCase
import nl.selvilin.ui.onboarding.trial.TrialSetupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TrialSetupViewModelFactory: (Scope, ParametersHolder) -> TrialSetupViewModel = {
    scope, _ ->
    TrialSetupViewModel(
        scope.get<SaveTrialUserEmailUseCase>(),
        scope.get<PageTracker>()
    )
}
