package com.zenrelia.questionnaire.domain.step

import android.os.Parcelable

/**
 * The answer given on a [Step]. [skippableStepNumber] is the number of following steps that this
 * answer skips (0 moves on to the very next step).
 */
interface StepAnswer : Parcelable {
    val skippableStepNumber: Int
}
