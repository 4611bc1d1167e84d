package nl.selvilin.ui.onboarding.trial

import kotlinx.coroutines.flow.FlowCollector

import nl.selvilin.ui.R

/**
 * Shows or clears the e-mail field's error on the trial setup screen.
 */
internal class EmailCorrectCollector(
    private val fragment: TrialSetupFragment
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.binding.emailField.removeError()
        } else {
            fragment.binding.emailField.setError(fragment.getString(R.string.email_field_error))
        }
    }
}
