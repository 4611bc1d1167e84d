/*
 * Collects the view model's start-triage status flow with a SaveRequestStatusCollector, which
 * sends those states to the fragment's save-status handler.
 */
package nl.selvilin.ui.reporting.reportregistration

class StartTriageStatusObserver(
    private val fragment: ReportRegisterInfoFragment
) {

    suspend fun observe() =
        fragment.viewModel.startTriageStatus.collect(SaveRequestStatusCollector(fragment))
}
