package com.zenrelia.questionnaire.ui.questionnaireview

import android.view.View
import com.zenrelia.questionnaire.domain.orchestrator.ChangeDirection
import com.zenrelia.questionnaire.domain.orchestrator.ProgressState

/**
 * The frame around the step views (toolbar, back and skip buttons). Implementations are Views with
 * a (Context) constructor, created through the QuestionnaireViewType.
 */
interface QuestionnaireView {
    fun setOnBackListener(onBackListener: () -> Unit)
    fun setOnSkipListener(onSkipListener: () -> Unit)
    fun setStep(currentStepState: ProgressState.CurrentStep, direction: ChangeDirection, stepView: View)
}
