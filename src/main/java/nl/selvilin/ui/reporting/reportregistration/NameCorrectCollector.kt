/*
 * Sets the required-first-name message on the name field for each false value it receives, and
 * clears the field error for each true value.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

class NameCorrectCollector(private val fragment: ReportRegisterInfoFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(isValid: Boolean) {
        if (isValid) {
            fragment.binding.nameField.removeError()
        } else {
            fragment.binding.nameField.setError(
                fragment.resources.getString(R.string.confirm_id_firstname_required)
            )
        }
    }
}
