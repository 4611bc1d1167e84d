package com.zenrelia.questionnaire.ui.util.extension

import android.content.Context
import android.view.View
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.domain.step.StepAnswer
import com.zenrelia.questionnaire.ui.stepview.StepView
import com.zenrelia.questionnaire.ui.viewregistry.stepview.StepViewRegistry

/**
 * Creates the registered view for [step], fills it with the step and its saved answer and
 * connects it to [listener].
 */
@Suppress("UNCHECKED_CAST")
fun StepViewRegistry.createViewForStep(
    context: Context,
    step: Step,
    answer: StepAnswer?,
    listener: StepNavigationListener
): View {
    val view = requireStepViewType(step.javaClass).classAsView.create(context)
    (view as StepView<Step, StepAnswer>).apply {
        setStep(step)
        setAnswer(answer)
        setNavigationListener(listener)
    }
    return view
}
