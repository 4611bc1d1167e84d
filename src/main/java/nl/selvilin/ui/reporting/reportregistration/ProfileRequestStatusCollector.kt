/*
 * Passes profile request states to the fragment's handlePopulateRequestStatus.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.profile.userInformation.ProfileRequestStatus
import nl.selvilin.ui.reporting.selectregistertype.ReportPersonType

class ProfileRequestStatusCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<ProfileRequestStatus> {

    override suspend fun emit(state: ProfileRequestStatus) {
        // Every state is dropped unless the report is for the user themself (MYSELF), so other
        // report types are never filled from the profile.
        if (fragment.args.userType == ReportPersonType.MYSELF) {
            fragment.handlePopulateRequestStatus(state)
        }
    }
}
