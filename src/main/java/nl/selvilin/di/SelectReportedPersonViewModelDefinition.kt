/*
 * Koin definition that creates a SelectReportedPersonViewModel, whose only dependency is a page
 * tracker taken from the scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.reporting.selectregistertype.SelectReportedPersonViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectReportedPersonViewModelDefinition : Function2<Scope, ParametersHolder, SelectReportedPersonViewModel> {
    /**
     * The tracker is looked up by its declared type, with no qualifier or parameters given.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = SelectReportedPersonViewModel(
        pageTracker = scope.get(null, null),
    )
}
