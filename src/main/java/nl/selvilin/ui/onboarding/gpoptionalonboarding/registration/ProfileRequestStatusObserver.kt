/*
 * Collects the view model's getProfileRequestStatus flow into a collector that forwards each
 * status to the fragment, suspending while collection runs.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

class ProfileRequestStatusObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.getProfileRequestStatus.collect(ProfileRequestStatusCollector(fragment))
    }
}
