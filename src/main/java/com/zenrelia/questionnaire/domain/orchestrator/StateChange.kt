/*
 * Pairs the orchestrator's new progress state with its movement direction.
 */
package com.zenrelia.questionnaire.domain.orchestrator

data class StateChange(val progress: ProgressState, val direction: ChangeDirection)
