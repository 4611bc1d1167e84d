/*
 * Converts self-test domain questions into questionnaire steps that the questionnaire library can
 * show. Multi-option and yes/no questions both become single-choice steps, and each choice carries
 * a SelfTestChoiceExtra with its code and skip data. Numeric questions become numeric input steps
 * bounded by the question's minimum and maximum.
 */
package nl.selvilin.selftest.selftest.mapper

import com.zenrelia.questionnaire.domain.StepWithAnswer
import com.zenrelia.questionnaire.domain.step.defaults.Choice
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import nl.selvilin.domain.selftest.selftest.model.MultiOptionQuestion
import nl.selvilin.domain.selftest.selftest.model.NumericQuestion
import nl.selvilin.domain.selftest.selftest.model.SelfTestQuestion
import nl.selvilin.domain.selftest.selftest.model.YesOrNoOptionQuestion
import nl.selvilin.selftest.selftest.model.SelfTestChoiceExtra
import nl.selvilin.selftest.selftest.model.SelfTestStepExtra
import nl.selvilin.selftest.selftest.model.SingleChoiceType

/**
 * The when has no else branch, so it compiles only while these three subclasses cover every
 * SelfTestQuestion; a new subclass needs its own branch here.
 */
fun SelfTestQuestion.mapToQuestionnaireStep(): StepWithAnswer {
    return when (this) {
        is MultiOptionQuestion -> {
            // Only the MULTI type in the extra tells this step apart from the yes/no step below.
            val step = SingleChoiceStep(
                id = this.code,
                title = this.title,
                description = this.description,
                isOptional = false,
                choices = options.map { option ->
                    Choice(
                        text = option.title,
                        extra = SelfTestChoiceExtra(
                            code = option.code,
                            skippablePageCount = calculateSkippablePageCount(skippablePageCount, option.skipEnabled),
                            skipBehavior = option.skipEnabled
                        )
                    )
                },
                extra = SelfTestStepExtra(SingleChoiceType.MULTI)
            )
            // Each branch pairs its step with null as the second argument, so a freshly mapped
            // step starts without an answer.
            StepWithAnswer(step, null)
        }

        is NumericQuestion -> {
            // Arguments are passed by position here, so their order must match the step's
            // constructor; the integer bounds are widened to Double.
            val step = NumericDoubleInputStep(
                this.code,
                this.title,
                this.description,
                false,
                null,
                this.minimum.toDouble(),
                this.maximum.toDouble()
            )
            StepWithAnswer(step, null)
        }

        is YesOrNoOptionQuestion -> {
            // Choices are built the same way as in the multi-option branch: with a question
            // skippablePageCount of 3, an option whose skipEnabled is true gets 3, while false or
            // null gets 0.
            val step = SingleChoiceStep(
                id = this.code,
                title = this.title,
                description = this.description,
                isOptional = false,
                choices = options.map { option ->
                    Choice(
                        text = option.title,
                        extra = SelfTestChoiceExtra(
                            code = option.code,
                            skippablePageCount = calculateSkippablePageCount(skippablePageCount, option.skipEnabled),
                            skipBehavior = option.skipEnabled
                        )
                    )
                },
                extra = SelfTestStepExtra(SingleChoiceType.YES_OR_NO)
            )
            StepWithAnswer(step, null)
        }
    }
}

// Pages can only be skipped when the chosen option enables skipping.
fun calculateSkippablePageCount(skippablePageCount: Int, skipEnabled: Boolean?) =
    if (skipEnabled == true) skippablePageCount else 0
