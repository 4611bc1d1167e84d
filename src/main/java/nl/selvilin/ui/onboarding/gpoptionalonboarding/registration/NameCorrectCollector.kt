/*
 * Shows or clears the first-name field's error for each nameCorrect flag from the view model. True
 * clears it, and false shows the required-first-name message.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

class NameCorrectCollector(private val fragment: RegistrationFormFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.firstNameField.removeError()
        } else {
            fragment.binding.firstNameField.setError(
                fragment.resources.getString(R.string.confirm_id_firstname_required)
            )
        }
    }
}
