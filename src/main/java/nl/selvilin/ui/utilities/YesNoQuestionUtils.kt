package nl.selvilin.ui.utilities

import android.content.res.Resources

import nl.selvilin.ui.R

/**
 * Reads a yes/no answer given as its shown label.
 */
object YesNoQuestionUtils {

    /**
     * True for the "yes" label, false for the "no" label, null for anything else.
     */
    fun answerAsBoolean(answer: String, resources: Resources): Boolean? =
        when {
            answer.equals(resources.getString(R.string.yes), ignoreCase = true) -> true
            answer.equals(resources.getString(R.string.no), ignoreCase = true) -> false
            else -> null
        }
}
