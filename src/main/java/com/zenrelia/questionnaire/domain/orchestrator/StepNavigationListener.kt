package com.zenrelia.questionnaire.domain.orchestrator

import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * Step views call this when the user has answered their step.
 */
interface StepNavigationListener {
    fun goForward(answer: StepAnswer)
}
