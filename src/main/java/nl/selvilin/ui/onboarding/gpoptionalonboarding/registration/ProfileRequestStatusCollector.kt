/*
 * Passes every profile request status from the view model straight to the fragment's
 * handlePopulateRequestStatus. The collector itself keeps no state.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.profile.userInformation.ProfileRequestStatus

class ProfileRequestStatusCollector(private val fragment: RegistrationFormFragment) : FlowCollector<ProfileRequestStatus> {
    override suspend fun emit(value: ProfileRequestStatus) {
        fragment.handlePopulateRequestStatus(value)
    }
}
