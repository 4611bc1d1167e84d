package com.zenrelia.questionnaire.ui.stepview

import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * A view that shows one [Step] and reports its answer to the [StepNavigationListener].
 * Implementations are Views with a (Context) constructor, created through the StepViewRegistry.
 */
interface StepView<S : Step, A : StepAnswer> {
    fun setStep(step: S)
    fun setAnswer(answer: A?)
    fun setNavigationListener(listener: StepNavigationListener)
}
