/*
 * Shows or clears the gender field's error for each validity flag from the view model. True clears
 * it, and false shows the gender error string.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

class GenderCorrectCollector(private val fragment: RegistrationFormFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.genderField.removeError()
        } else {
            fragment.binding.genderField.setError(
                fragment.resources.getString(R.string.gender_error)
            )
        }
    }
}
