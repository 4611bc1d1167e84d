/*
 * Mirrors each emitted birth-date validity flag onto the fragment's birth-date field, clearing the
 * error on true and setting an age-limit message on false.
 */
package nl.selvilin.ui.reporting.reportregistration

import kotlinx.coroutines.flow.FlowCollector
import nl.selvilin.ui.R

internal class BirthDateValidationCollector(
    private val fragment: ReportRegisterInfoFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.birthDateField.removeError()
        } else {
            // The minimum age is read on each false emission and passed to the message as text, so
            // 18 becomes "18".
            fragment.binding.birthDateField.setError(
                fragment.getString(
                    R.string.age_over_limit_error,
                    fragment.uiConfigProvider.minRegistrationAge.toString()
                )
            )
        }
    }
}
