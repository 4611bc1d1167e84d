/*
 * Mirrors each emitted email validity flag onto the fragment's email field, clearing the error on
 * true and showing a fixed invalid-email message on false.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

internal class EmailValidationCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.emailAdress.removeError()
        } else {
            fragment.binding.emailAdress.setError(fragment.resources.getString(R.string.text_invalid_email))
        }
    }
}
