/*
 * Koin definition that builds a SubmitPaymentEmailViewModel from a triage starter, an email
 * submission use case and a page tracker.
 */
package nl.selvilin.di

import nl.selvilin.ui.ehicupload.submitemail.SubmitPaymentEmailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubmitPaymentEmailViewModelDefinition : Function2<Scope, ParametersHolder, SubmitPaymentEmailViewModel> {
    /**
     * Each dependency is resolved by type from the calling scope, and an absent binding makes Koin
     * throw.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SubmitPaymentEmailViewModel(
        startTriageUseCase = scope.get(null, null),
        submitPaymentEmailUseCase = scope.get(null, null),
        pageTracker = scope.get(null, null),
    )
}
