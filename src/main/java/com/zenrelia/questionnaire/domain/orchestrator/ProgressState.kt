package com.zenrelia.questionnaire.domain.orchestrator

import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer

sealed class ProgressState {
    /**
     * The step to show, with its stored answer. stepIndex and totalStepCount are zero-based
     * (totalStepCount is the index of the last step).
     */
    data class CurrentStep(
        val step: Step,
        val answer: StepAnswer?,
        val stepIndex: Int,
        val totalStepCount: Int
    ) : ProgressState()

    object Finished : ProgressState()

    object Cancelled : ProgressState()
}
