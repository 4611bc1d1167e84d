/*
 * Collects the view model's birth-date validity flow into a collector that sets the field error,
 * suspending while collection runs.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

class BirthDateCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.birthDateCorrect.collect(BirthDateCorrectCollector(fragment))
    }
}
