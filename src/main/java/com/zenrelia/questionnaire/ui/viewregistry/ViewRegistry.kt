/*
 * Bundles the questionnaire's view class with the step-to-view registry into one Parcelable value,
 * so both travel through a Parcel together.
 */
package com.zenrelia.questionnaire.ui.viewregistry

import android.os.Parcelable
import com.zenrelia.questionnaire.ui.viewregistry.questionnaireview.QuestionnaireViewType
import com.zenrelia.questionnaire.ui.viewregistry.stepview.StepViewRegistry
import kotlinx.parcelize.Parcelize

@Parcelize
data class ViewRegistry(
    val questionnaireViewType: QuestionnaireViewType,
    val stepViewRegistry: StepViewRegistry
) : Parcelable
