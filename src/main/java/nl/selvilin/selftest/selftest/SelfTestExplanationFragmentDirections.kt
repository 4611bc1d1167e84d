package nl.selvilin.selftest.selftest

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import nl.selvilin.ui.R

abstract class SelfTestExplanationFragmentDirections private constructor() {
    companion object {
        /**
         * The action carries no arguments; the chosen complaint areas shape the questionnaire.
         */
        fun actionSelfTestExplanationFragmentToComplaintAreasFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_selfTestExplanationFragment_to_complaintAreasFragment)
    }
}
