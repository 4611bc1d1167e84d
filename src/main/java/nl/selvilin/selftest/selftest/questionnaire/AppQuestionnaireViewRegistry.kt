/*
 * Builds one shared view registry for the questionnaire screens. SingleChoiceStep is paired with
 * SingleChoiceStepView, and NumericDoubleInputStep with SliderChoiceStepView. Both pairings sit in
 * a StepViewRegistry next to QuestionnaireView as the view for the whole questionnaire.
 */
package nl.selvilin.selftest.selftest.questionnaire

import android.view.View
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import com.zenrelia.questionnaire.ui.viewregistry.ViewRegistry
import com.zenrelia.questionnaire.ui.viewregistry.questionnaireview.QuestionnaireViewType
import com.zenrelia.questionnaire.ui.viewregistry.stepview.StepToViewMapping
import com.zenrelia.questionnaire.ui.viewregistry.stepview.StepViewRegistry
import com.zenrelia.questionnaire.ui.viewregistry.stepview.StepViewType
import nl.selvilin.selftest.selftest.questionnaire.singlechoice.SingleChoiceStepView
import nl.selvilin.selftest.selftest.questionnaire.slider.SliderChoiceStepView

object AppQuestionnaireViewRegistry {
    /**
     * Only the two step classes listed here are mapped to a view in this registry.
     */
    private val mappings = listOf(
        StepToViewMapping(
            SingleChoiceStep::class.java,
            StepViewType(
                SingleChoiceStepView::class.java
            )
        ),
        StepToViewMapping(
            NumericDoubleInputStep::class.java,
            StepViewType(
                SliderChoiceStepView::class.java
            )
        ),
    )

    /**
     * A Kotlin object is initialized on first access, so this is built once. It works because
     * mappings is declared above it and is already set when this initializer runs.
     */
    val registry = ViewRegistry(
        QuestionnaireViewType(QuestionnaireView::class.java),
        StepViewRegistry(mappings)
    )
}
