/*
 * Sets the required-last-name message on the last name field for each false value it receives, and
 * clears the field error for each true value.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

class LastNameCorrectCollector(private val fragment: ReportRegisterInfoFragment) :
    FlowCollector<Boolean> {

    override suspend fun emit(isValid: Boolean) {
        if (isValid) {
            fragment.binding.lastnameField.removeError()
        } else {
            fragment.binding.lastnameField.setError(
                fragment.resources.getString(R.string.confirm_id_lastname_required)
            )
        }
    }
}
