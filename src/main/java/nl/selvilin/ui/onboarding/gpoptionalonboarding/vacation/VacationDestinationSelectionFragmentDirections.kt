/*
 * Builds the actions out of the holiday destination screen. One goes to the registration form with
 * the collected ExtraOnboardingInfo and a skip flag; the other goes to the shared cancel/continue
 * dialog under this screen's own action id.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.vacation

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.ActionToCancelContinueDialogFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo

abstract class VacationDestinationSelectionFragmentDirections private constructor() {

    data class ActionVacationDestinationSelectionFragmentToRegistrationFormFragment(
        val extraOnboardingInfo: ExtraOnboardingInfo,
        val isSkipped: Boolean = false
    ) : NavDirections {
        /**
         * Fixed per class; the Bundle below changes only with the constructor values.
         */
        override val actionId: Int = R.id.action_vacationDestinationSelectionFragment_to_registrationFormFragment

        override val arguments: Bundle
            get() = Bundle().apply {
                putParcelable("extraOnboardingInfo", extraOnboardingInfo)
                // isSkipped is always written, so the registration form receives false when no
                // value is given.
                putBoolean("isSkipped", isSkipped)
            }
    }

    companion object {
        fun actionVacationDestinationSelectionFragmentToRegistrationFormFragment(
            extraOnboardingInfo: ExtraOnboardingInfo,
            isSkipped: Boolean = false
        ): NavDirections = ActionVacationDestinationSelectionFragmentToRegistrationFormFragment(extraOnboardingInfo, isSkipped)

        /**
         * Shares ActionToCancelContinueDialogFragment with the other selection screens, so the
         * dialog's arguments are built the same way everywhere.
         */
        fun actionVacationDestinationSelectionFragmentToCancelContinueDialogFragment(
            title: String,
            message: String,
            canContinue: Boolean
        ): NavDirections = ActionToCancelContinueDialogFragment(
            R.id.action_vacationDestinationSelectionFragment_to_cancelContinueDialogFragment, title, message, canContinue
        )
    }
}
