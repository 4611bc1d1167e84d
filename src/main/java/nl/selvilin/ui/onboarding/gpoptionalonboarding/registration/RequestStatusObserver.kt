package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

/**
 * Collects [RegistrationViewModel.requestStatus] for the hosting [RegistrationFormFragment],
 * passing every emitted status on to the fragment.
 */
class RequestStatusObserver(private val fragment: RegistrationFormFragment) {

    suspend fun observe() {
        // collect suspends until the flow ends or the calling coroutine is cancelled; each status
        // goes to a collector bound to this fragment.
        fragment.viewModel.requestStatus.collect(SaveRequestStatusCollector(fragment))
    }
}
