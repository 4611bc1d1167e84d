/*
 * Shows each house-number validation result on screen. A valid result clears the field error and
 * hides and empties the separate error view. An invalid result marks the field and shows the
 * message in that view.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.visible

class HouseNumberCorrectCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<ValidationResult> {
    override suspend fun emit(result: ValidationResult) {
        when (result) {
            is ValidationResult.Valid -> {
                fragment.binding.homeNumberField.removeError()
                fragment.binding.houseNumberError.gone()
                fragment.binding.houseNumberError.text = ""
            }
            is ValidationResult.Invalid -> {
                // The field only gets highlighted; the message is shown in the separate error view
                fragment.binding.homeNumberField.setError("")
                fragment.binding.houseNumberError.visible()
                // The message comes from the result's errorStringKey, so each Invalid result
                // supplies its own text.
                fragment.binding.houseNumberError.text =
                    fragment.resources.getString(result.errorStringKey)
            }
        }
    }
}
