/*
 * Mirrors the view model's phone validation results onto the phone field, removing the error for a
 * valid result and setting the resolved message for an invalid one.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import nl.selvilin.ui.utilities.ValidationResult

class PhoneCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.phoneCorrect.collect { validationResult ->
            when (validationResult) {
                is ValidationResult.Valid -> {
                    fragment.binding.phoneField.removeError()
                }
                is ValidationResult.Invalid -> {
                    // errorStringKey is a string resource id, looked up in the fragment's
                    // resources each time a result arrives.
                    fragment.binding.phoneField.setError(
                        fragment.resources.getString(validationResult.errorStringKey)
                    )

                }
            }
        }
    }
}
