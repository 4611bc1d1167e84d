/*
 * Collects the view model's last-name validity flow into the collector that updates that field's
 * error, suspending while collection runs.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

class LastNameCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.lastNameCorrect.collect(LastNameCorrectCollector(fragment))
    }
}
