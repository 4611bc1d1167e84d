/*
 * Passes the negated privacy flag to visibleIf on the privacy error view, so the error follows
 * every value emitted.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import nl.selvilin.ui.utilities.extensions.visibleIf

class PrivacyCorrectObserver(private val fragment: RegistrationFormFragment) {
    suspend fun observe() {
        fragment.viewModel.privacyCorrect.collect { correct ->
            fragment.binding.privacyError.visibleIf(!correct)
        }
    }
}
