/*
 * Builds the actions out of the practitioner selection screen. One goes forward to the
 * registration form with the collected ExtraOnboardingInfo; the other goes to the shared
 * cancel/continue dialog under this screen's own action id.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.ActionToCancelContinueDialogFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo

abstract class GeneralPractitionerSelectionFragmentDirections private constructor() {

    /**
     * The Bundle keys match those used by the other actions that reach the registration form:
     * "extraOnboardingInfo" and "isSkipped".
     */
    data class ActionGeneralPractitionerSelectionFragmentToRegistrationFormFragment(
        val extraOnboardingInfo: ExtraOnboardingInfo,
        val isSkipped: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_generalPractitionerSelectionFragment_to_registrationFormFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("extraOnboardingInfo", extraOnboardingInfo)
                putBoolean("isSkipped", isSkipped)
            }
    }

    companion object {
        /**
         * isSkipped defaults to false. A caller that leaves the screen without choosing must pass
         * true explicitly.
         */
        fun actionGeneralPractitionerSelectionFragmentToRegistrationFormFragment(
            extraOnboardingInfo: ExtraOnboardingInfo,
            isSkipped: Boolean = false
        ): NavDirections = ActionGeneralPractitionerSelectionFragmentToRegistrationFormFragment(extraOnboardingInfo, isSkipped)

        /**
         * The title, message and continue flag are passed through unchanged to
         * CancelContinueDialogFragmentArgs.
         */
        fun actionGeneralPractitionerSelectionFragmentToCancelContinueDialogFragment(
            title: String,
            message: String,
            canContinue: Boolean
        ): NavDirections = ActionToCancelContinueDialogFragment(
            R.id.action_generalPractitionerSelectionFragment_to_cancelContinueDialogFragment, title, message, canContinue
        )
    }
}
