/*
 * Mirrors each emitted phone validation result onto the fragment's phone number field: Valid
 * clears the error, and Invalid shows the string resource that the result carries.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.utilities.ValidationResult

internal class PhoneValidationCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<ValidationResult> {
    override suspend fun emit(value: ValidationResult) {
        if (value is ValidationResult.Valid) {
            fragment.binding.phoneNumberField.removeError()
        } else if (value is ValidationResult.Invalid) {
            fragment.binding.phoneNumberField.setError(fragment.resources.getString(value.errorStringKey))
        }
    }
}
