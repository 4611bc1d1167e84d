package com.zenrelia.questionnaire.ui.viewregistry.stepview

import com.zenrelia.questionnaire.domain.step.defaults.InfoStep
import com.zenrelia.questionnaire.domain.step.defaults.MultipleChoiceStep
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import com.zenrelia.questionnaire.domain.step.defaults.TextInputStep
import com.zenrelia.questionnaire.ui.stepview.defaults.InfoStepView
import com.zenrelia.questionnaire.ui.stepview.defaults.NumericDoubleInputStepView
import com.zenrelia.questionnaire.ui.stepview.defaults.TextInputStepView
import com.zenrelia.questionnaire.ui.stepview.defaults.multiplechoice.MultipleChoiceStepView
import com.zenrelia.questionnaire.ui.stepview.defaults.singlechoice.SingleChoiceStepView

/**
 * Registry that maps the default [Step]s to [StepView]s
 */
object DefaultStepViewRegistry {

    /**
     * Mappings that contain the default [Step]s mapped to the default [StepView]s
     */
    private val mappings: List<StepToViewMapping> = listOf(
        StepToViewMapping(TextInputStep::class.java, StepViewType(TextInputStepView::class.java)),
        StepToViewMapping(
            MultipleChoiceStep::class.java,
            StepViewType(MultipleChoiceStepView::class.java)
        ),
        StepToViewMapping(
            SingleChoiceStep::class.java,
            StepViewType(SingleChoiceStepView::class.java)
        ),
        StepToViewMapping(
            NumericDoubleInputStep::class.java,
            StepViewType(NumericDoubleInputStepView::class.java)
        ),
        StepToViewMapping(
            InfoStep::class.java,
            StepViewType(InfoStepView::class.java)
        )
    )

    /**
     * Default step view registry. Contains the default [Step]s mapped to the default [StepView]s
     */
    val registry = StepViewRegistry(mappings)
}
