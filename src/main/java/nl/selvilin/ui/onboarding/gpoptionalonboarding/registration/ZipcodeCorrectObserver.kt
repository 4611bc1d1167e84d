/*
 * Mirrors the view model's zipcode validation results onto the zipcode field, removing the error
 * for a valid result and showing the resolved message for an invalid one.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import nl.selvilin.ui.utilities.ValidationResult

class ZipcodeCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        // This never returns while the flow stays active, so any code after the call waits until
        // the flow ends.
        fragment.viewModel.zipcodeCorrect.collect { validationResult ->
            when (validationResult) {
                is ValidationResult.Valid -> {
                    fragment.binding.zipcodeField.removeError()
                }
                is ValidationResult.Invalid -> {
                    fragment.binding.zipcodeField.setError(
                        fragment.resources.getString(validationResult.errorStringKey)
                    )
                }
            }
        }
    }
}
