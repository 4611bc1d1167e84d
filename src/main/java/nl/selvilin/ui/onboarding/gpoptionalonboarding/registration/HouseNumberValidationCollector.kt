/*
 * Applies each house-number validation result to the form's home-number field. A Valid result
 * clears the error, and an Invalid one shows the text of the resource its errorStringKey names.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.utilities.ValidationResult

class HouseNumberValidationCollector(private val fragment: RegistrationFormFragment) : FlowCollector<ValidationResult> {
    override suspend fun emit(value: ValidationResult) {
        when (value) {
            is ValidationResult.Valid -> fragment.binding.homeNumberField.removeError()

            is ValidationResult.Invalid -> fragment.binding.homeNumberField.setError(
                fragment.resources.getString(value.errorStringKey)
            )
        }
    }
}
