/*
 * Shows or clears the birth-date field's error for each validity flag from the view model. A false
 * flag shows the over-age-limit message.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

class BirthDateCorrectCollector(private val fragment: RegistrationFormFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.birthDateField.removeError()
        } else {
            // The minimum registration age from the fragment's config is passed as text into the
            // message's format argument.
            fragment.binding.birthDateField.setError(
                fragment.getString(
                    R.string.age_over_limit_error,
                    fragment.uiConfigProvider.minRegistrationAge.toString()
                )
            )
        }
    }
}
