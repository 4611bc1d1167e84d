package com.zenrelia.questionnaire.domain.orchestrator

/**
 * The way the questionnaire moved to the current step; NONE for the first step shown.
 */
enum class ChangeDirection {
    FORWARD, BACKWARD, NONE
}
