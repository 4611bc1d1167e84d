package com.zenrelia.questionnaire.domain.orchestrator

import com.zenrelia.questionnaire.domain.StepAnswerSet
import com.zenrelia.questionnaire.domain.StepWithAnswer
import com.zenrelia.questionnaire.domain.step.StepAnswer

/**
 * Walks through the steps in order. An answer moves 1 + its skippableStepNumber steps ahead;
 * going back returns to the step shown before (the path is remembered, so skipped steps are not
 * revisited). Skipped steps and steps jumped over carry no answer in the result.
 */
class LinearOrchestrator(private val steps: List<StepWithAnswer>) : Orchestrator {

    private val givenAnswers: MutableMap<String, StepAnswer> = LinkedHashMap<String, StepAnswer>().apply {
        steps.forEach { stepWithAnswer -> stepWithAnswer.answer?.let { put(stepWithAnswer.step.id, it) } }
    }

    /**
     * Indices of the steps shown, the current one last.
     */
    private val path = mutableListOf(0)

    private var listener: ((StateChange) -> Unit)? = null

    private val currentIndex: Int
        get() = path.last()

    /**
     * Only the answers of the steps on the current path are returned, in step order.
     */
    override val answers: StepAnswerSet
        get() = StepAnswerSet(
            path.sorted()
                .mapNotNull { index ->
                    val id = steps.getOrNull(index)?.step?.id ?: return@mapNotNull null
                    givenAnswers[id]?.let { id to it }
                }
                .toMap()
        )

    override fun setOnProgressStateUpdateListener(listener: (StateChange) -> Unit) {
        this.listener = listener
        notify(ChangeDirection.NONE)
    }

    override fun goForward(answer: StepAnswer) {
        val step = steps.getOrNull(currentIndex)?.step ?: return
        givenAnswers[step.id] = answer
        moveForward(1 + answer.skippableStepNumber)
    }

    override fun goBackward() {
        if (path.size <= 1) {
            listener?.invoke(StateChange(ProgressState.Cancelled, ChangeDirection.BACKWARD))
            return
        }
        path.removeAt(path.lastIndex)
        notify(ChangeDirection.BACKWARD)
    }

    override fun canSkip(): Boolean = steps.getOrNull(currentIndex)?.step?.isOptional == true

    override fun skip() {
        if (!canSkip()) return
        steps.getOrNull(currentIndex)?.step?.let { givenAnswers.remove(it.id) }
        moveForward(1)
    }

    private fun moveForward(count: Int) {
        val next = currentIndex + count
        if (next > steps.lastIndex) {
            listener?.invoke(StateChange(ProgressState.Finished, ChangeDirection.FORWARD))
            return
        }
        path.add(next)
        notify(ChangeDirection.FORWARD)
    }

    private fun notify(direction: ChangeDirection) {
        val current = steps.getOrNull(currentIndex)
        val state = if (current == null) {
            ProgressState.Finished
        } else {
            ProgressState.CurrentStep(current.step, givenAnswers[current.step.id], currentIndex, steps.lastIndex)
        }
        listener?.invoke(StateChange(state, direction))
    }
}
