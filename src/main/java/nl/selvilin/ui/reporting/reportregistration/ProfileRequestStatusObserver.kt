/*
 * Feeds the view model's profile request status flow into a ProfileRequestStatusCollector; observe
 * suspends and never returns normally.
 */
package nl.selvilin.ui.reporting.reportregistration

class ProfileRequestStatusObserver(private val fragment: ReportRegisterInfoFragment) {

    suspend fun observe(): Nothing =
        fragment.viewModel.getProfileRequestStatus.collect(ProfileRequestStatusCollector(fragment))
}
