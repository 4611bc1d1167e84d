package nl.selvilin.selftest.selftest

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import nl.selvilin.ui.R

abstract class SelfTestExplanationFragmentDirections private constructor() {
    companion object {
        /**
         * The action carries no arguments, so the questionnaire gets none from this screen.
         */
        fun actionSelfTestExplanationFragmentToQuestionnaireFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_selfTestExplanationFragment_to_questionnaireFragment)
    }
}
