/*
 * Produces a TrialExpiredViewModel for Koin, passing in the relation-number save use case and the
 * page tracker, both resolved from the scope at creation.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.trial.SaveRelationNumberUseCase
import nl.selvilin.ui.home.trialexpired.TrialExpiredViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TrialExpiredViewModelFactory: (Scope, ParametersHolder) -> TrialExpiredViewModel = {
    scope, _ ->
    TrialExpiredViewModel(
        scope.get<SaveRelationNumberUseCase>(),
        scope.get<PageTracker>()
    )
}
