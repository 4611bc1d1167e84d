/*
 * Collects the view model's nameCorrect flow into the collector that updates the first-name
 * field's error, suspending while collecting.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

class NameCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.nameCorrect.collect(NameCorrectCollector(fragment))
    }
}
