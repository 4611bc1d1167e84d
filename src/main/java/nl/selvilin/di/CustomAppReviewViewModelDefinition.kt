/*
 * Builds a CustomAppReviewViewModel for Koin, resolving all four of its collaborators by type from
 * the scope the definition is called with.
 */
package nl.selvilin.di

import nl.selvilin.ui.home.inappreview.CustomAppReviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomAppReviewViewModelDefinition : Function2<Scope, ParametersHolder, CustomAppReviewViewModel> {
    /**
     * Each get passes no qualifier and no parameters, so Koin picks the binding by the argument's
     * declared type alone.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = CustomAppReviewViewModel(
        saveLastReviewTriggerTimestamp = scope.get(null, null),
        saveLastTriggeredReviewTimestamp = scope.get(null, null),
        saveIsVideoCallStarted = scope.get(null, null),
        pageTracker = scope.get(null, null),
    )
}
