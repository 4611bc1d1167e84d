/*
 * Keeps the BSN field's error display in step with the view model's BSN validation results,
 * clearing the error when a result is valid and showing its message when it is invalid.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import nl.selvilin.ui.utilities.ValidationResult

class BsnCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        // collect suspends until the flow ends or the caller is cancelled, so observe needs a
        // coroutine of its own.
        fragment.viewModel.bsnCorrect.collect { validationResult ->
            when (validationResult) {
                is ValidationResult.Valid -> {
                    fragment.binding.bsnField.removeError()
                }
                is ValidationResult.Invalid -> {
                    fragment.binding.bsnField.setError(
                        fragment.resources.getString(validationResult.errorStringKey)
                    )
                }
            }
        }
    }
}
