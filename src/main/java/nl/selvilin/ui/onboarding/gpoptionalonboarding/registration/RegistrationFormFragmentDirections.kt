/*
 * Holds the registration form's single outgoing action, which opens the shared cancel/continue
 * dialog under this screen's action id.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import androidx.navigation.NavDirections

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.ActionToCancelContinueDialogFragment

abstract class RegistrationFormFragmentDirections private constructor() {
    companion object {
        fun actionRegistrationFormFragmentToCancelContinueDialogFragment(
            title: String,
            message: String,
            canContinue: Boolean
        ): NavDirections = ActionToCancelContinueDialogFragment(
            R.id.action_registrationFormFragment_to_cancelContinueDialogFragment, title, message, canContinue
        )
    }
}
