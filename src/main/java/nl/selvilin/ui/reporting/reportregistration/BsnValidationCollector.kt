/*
 * Mirrors each emitted BSN validation result onto the fragment's BSN field: Valid clears the
 * error, and Invalid shows the string resource that the result carries.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.utilities.ValidationResult

internal class BsnValidationCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<ValidationResult> {
    override suspend fun emit(value: ValidationResult) {
        if (value is ValidationResult.Valid) {
            fragment.binding.bsnField.removeError()
        } else if (value is ValidationResult.Invalid) {
            fragment.binding.bsnField.setError(fragment.resources.getString(value.errorStringKey))
        }
    }
}
