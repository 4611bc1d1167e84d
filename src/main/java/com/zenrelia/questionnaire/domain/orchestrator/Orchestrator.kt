package com.zenrelia.questionnaire.domain.orchestrator

import com.zenrelia.questionnaire.domain.StepAnswerSet

/**
 * Decides which step comes next and keeps the answers given so far.
 */
interface Orchestrator : StepNavigationListener {
    val answers: StepAnswerSet

    /**
     * Registers the listener and reports the current state to it at once.
     */
    fun setOnProgressStateUpdateListener(listener: (StateChange) -> Unit)

    /**
     * Back to the previously shown step; on the first step the questionnaire is cancelled.
     */
    fun goBackward()

    fun canSkip(): Boolean

    fun skip()
}
