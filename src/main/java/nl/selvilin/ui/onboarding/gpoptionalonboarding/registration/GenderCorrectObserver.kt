/*
 * Sends each gender validation result from the view model to a GenderCorrectCollector bound to
 * this fragment.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

class GenderCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.genderCorrect.collect(GenderCorrectCollector(fragment))
    }
}
