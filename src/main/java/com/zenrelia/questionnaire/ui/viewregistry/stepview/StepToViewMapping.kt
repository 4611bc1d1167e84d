/*
 * Pairs one Step class with the StepViewType that renders it; StepViewRegistry rejects lists that
 * repeat a step class.
 */
package com.zenrelia.questionnaire.ui.viewregistry.stepview

import android.os.Parcelable
import com.zenrelia.questionnaire.domain.step.Step
import kotlinx.parcelize.Parcelize

@Parcelize
data class StepToViewMapping(
    val stepType: Class<out Step>,
    val viewType: StepViewType
) : Parcelable {
    companion object
}
