package com.zenrelia.questionnaire.ui

import android.os.Parcel
import android.os.Parcelable
import com.zenrelia.questionnaire.domain.Questionnaire
import com.zenrelia.questionnaire.domain.StepWithAnswer
import com.zenrelia.questionnaire.ui.viewregistry.DefaultViewRegistry
import com.zenrelia.questionnaire.ui.viewregistry.ViewRegistry

/**
 * Arguments for the [QuestionnaireActivity] and the [QuestionnaireFragment].
 *
 * @param questionnaire The questionnaire that will be shown.
 * @param steps A list of steps to be shown in the questionnaire, each with an optional previous
 * answer for that step.
 *
 * @param viewRegistry The [ViewRegistry] that should be used when displaying the questionnaire.
 * @throws IllegalStateException When the [viewRegistry] does not contain views for all steps
 * occurring in [steps].
 */
data class QuestionnaireArgs(
    val questionnaire: Questionnaire,
    val steps: List<StepWithAnswer>,
    val viewRegistry: ViewRegistry = DefaultViewRegistry.registry
) : Parcelable {
    /**
     * This check also runs when the args are rebuilt from a parcel, so every step type has a
     * registered view before anything is shown. Step classes are deduplicated first, so each
     * missing type is listed once.
     */
    init {
        val missingViewsForStepTypes = steps
            .map { it.step.javaClass }
            .toSet()
            .filter { stepClass -> viewRegistry.stepViewRegistry.getStepViewTypeOrNull(stepClass) == null }

        if (missingViewsForStepTypes.isNotEmpty()) {
            throw IllegalStateException(
                """
                Some of the steps in this questionnaire have no associated view: $missingViewsForStepTypes
                Ensure that each step type has a view type registered in the StepViewRegistry parameter
                """
            )
        }
    }

    /**
     * The write order must match Creator.createFromParcel exactly: questionnaire, step count, each
     * step, then the view registry. For example, three steps are written as 3 followed by three
     * StepWithAnswer entries.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            questionnaire.writeToParcel(this, flags)
            writeInt(steps.size)
            steps.forEach { it.writeToParcel(this, flags) }
            writeParcelable(viewRegistry, flags)
        }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<QuestionnaireArgs> {
        override fun createFromParcel(source: Parcel): QuestionnaireArgs {
            val questionnaire: Questionnaire = Questionnaire.CREATOR.createFromParcel(source)
            val stepsSize = source.readInt()
            // The count tells the reader how many entries follow. A count of 0 reads back as an
            // empty list.
            val steps = (0 until stepsSize).map { StepWithAnswer.CREATOR.createFromParcel(source) }
            val viewRegistry: ViewRegistry = source.readParcelable(ViewRegistry::class.java.classLoader)!!
            return QuestionnaireArgs(questionnaire, steps, viewRegistry)
        }

        override fun newArray(size: Int): Array<QuestionnaireArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionnaireArgs> = Creator()
    }
}
