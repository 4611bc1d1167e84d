/*
 * Builds the two navigation actions that leave the complaint-areas screen, each an argument-free
 * NavDirections wrapping its action id from the navigation graph.
 */
package nl.selvilin.selftest.selftest

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

abstract class ComplaintAreasFragmentDirections {
    companion object {
        fun actionComplaintAreasFragmentToQuestionnaireFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_complaintAreasFragment_to_questionnaireFragment)

        fun actionComplaintAreasFragmentToOtherComplaintAlertDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_complaintAreasFragment_to_otherComplaintAlertDialogFragment)
    }
}
