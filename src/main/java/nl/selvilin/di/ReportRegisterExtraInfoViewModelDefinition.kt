/*
 * Koin definition that builds a ReportRegisterExtraInfoViewModel from three collaborators resolved
 * by type from the calling scope.
 */
package nl.selvilin.di

import nl.selvilin.ui.reporting.reportextra.ReportRegisterExtraInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReportRegisterExtraInfoViewModelDefinition : Function2<Scope, ParametersHolder, ReportRegisterExtraInfoViewModel> {
    /**
     * The startCovCheck argument is filled by whatever binding matches its declared type, as with
     * the other two.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ) = ReportRegisterExtraInfoViewModel(
        startCovCheck = scope.get(null, null),
        pageTracker = scope.get(null, null),
        setHasOpenReportUseCase = scope.get(null, null),
    )
}
