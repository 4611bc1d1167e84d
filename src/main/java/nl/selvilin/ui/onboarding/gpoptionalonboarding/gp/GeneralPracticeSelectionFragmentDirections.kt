/*
 * Builds the two actions out of the practice selection screen: to the practitioner screen with the
 * chosen practice, and to the shared cancel/continue dialog. The practitioner action writes the
 * same "selectedPractice" key that GeneralPractitionerSelectionFragmentArgs reads.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle

import androidx.navigation.NavDirections

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.ActionToCancelContinueDialogFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem

abstract class GeneralPracticeSelectionFragmentDirections private constructor() {

    data class ActionGeneralPracticeSelectionFragmentToGeneralPractitionerSelectionFragment(
        val selectedPractice: GpSelectionItem? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_generalPracticeSelectionFragment_to_generalPractitionerSelectionFragment

        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("selectedPractice", selectedPractice) }
    }

    companion object {
        fun actionGeneralPracticeSelectionFragmentToGeneralPractitionerSelectionFragment(
            selectedPractice: GpSelectionItem? = null
        ): NavDirections = ActionGeneralPracticeSelectionFragmentToGeneralPractitionerSelectionFragment(selectedPractice)

        fun actionGeneralPracticeSelectionFragmentToCancelContinueDialogFragment(
            title: String,
            message: String,
            canContinue: Boolean
        ): NavDirections = ActionToCancelContinueDialogFragment(
            R.id.action_generalPracticeSelectionFragment_to_cancelContinueDialogFragment, title, message, canContinue
        )
    }
}
