/*
 * Maps a two-option field's value text against string resources: to a nullable yes/no Boolean, or
 * to a Gender where unmatched text becomes OTHER.
 */
package nl.selvilin.ui.utilities

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.model.Gender
import nl.selvilin.ui.onboarding.views.RadioTwoOptionsField

fun RadioTwoOptionsField.valueAsBoolean(): Boolean? {
    return YesNoQuestionUtils.answerAsBoolean("${getValue()}", resources)
}

fun RadioTwoOptionsField.valueAsGender(): Gender {
    return when ("${getValue()}") {
        resources.getString(R.string.man) -> Gender.MALE
        resources.getString(R.string.woman) -> Gender.FEMALE
        else -> Gender.OTHER
    }
}
