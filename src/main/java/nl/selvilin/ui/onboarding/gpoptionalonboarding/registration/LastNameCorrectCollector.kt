/*
 * Shows or clears the last-name field's error for each validity flag from the view model. True
 * clears it, and false shows the required-last-name message.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

class LastNameCorrectCollector(private val fragment: RegistrationFormFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.lastNameField.removeError()
        } else {
            fragment.binding.lastNameField.setError(
                fragment.resources.getString(R.string.confirm_id_lastname_required)
            )
        }
    }
}
