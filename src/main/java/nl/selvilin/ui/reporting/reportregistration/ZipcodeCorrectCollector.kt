/*
 * Sets or clears the zip code field's error for each validation result. Unlike the house-number
 * collector, it puts the message from the result's string resource on the field itself and uses no
 * separate error view.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.utilities.ValidationResult

class ZipcodeCorrectCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<ValidationResult> {

    override suspend fun emit(result: ValidationResult) {
        when (result) {
            is ValidationResult.Valid -> fragment.binding.zipcodeField.removeError()
            is ValidationResult.Invalid -> fragment.binding.zipcodeField.setError(
                fragment.resources.getString(result.errorStringKey)
            )
        }
    }
}
