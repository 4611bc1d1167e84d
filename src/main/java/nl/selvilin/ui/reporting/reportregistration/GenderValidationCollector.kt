/*
 * Mirrors each emitted gender validity flag onto the fragment's gender field, clearing the error
 * on true and showing a fixed gender error message on false.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

internal class GenderValidationCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.genderField.removeError()
        } else {
            fragment.binding.genderField.setError(fragment.resources.getString(R.string.gender_error))
        }
    }
}
