/*
 * Implements the questionnaire frame as a FrameLayout that inflates its own layout and finds its
 * buttons, progress bar and step container. The caller's listeners are wired to the back and skip
 * buttons. Each setStep call updates the skip button's visibility and the progress, then hands the
 * step view and the direction to the slider.
 */
package com.zenrelia.questionnaire.ui.questionnaireview.defaults

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.orchestrator.ChangeDirection
import com.zenrelia.questionnaire.domain.orchestrator.ProgressState
import com.zenrelia.questionnaire.ui.questionnaireview.QuestionnaireView
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom
import com.zenrelia.questionnaire.ui.util.extension.visibleOrGone

/**
 * The library's own questionnaire frame: a back button, a skip button shown on optional steps, a
 * progress bar and a [ViewSlider] holding the step view.
 */
class DefaultQuestionnaireView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), QuestionnaireView {

    /**
     * Inflation must come before the property initializers below, because they look the views up
     * in the inflated layout.
     */
    init {
        inflateFrom(this, R.layout.qst_view_questionnaire)
    }

    private val backButton: View = findViewById(R.id.qstBackButton)
    private val skipButton: View = findViewById(R.id.qstSkipButton)
    private val progressBar: ProgressBar = findViewById(R.id.qstProgressBar)
    private val slider: ViewSlider = findViewById(R.id.qstStepContainer)

    override fun setOnBackListener(onBackListener: () -> Unit) {
        backButton.setOnClickListener { onBackListener() }
    }

    override fun setOnSkipListener(onSkipListener: () -> Unit) {
        skipButton.setOnClickListener { onSkipListener() }
    }

    override fun setStep(currentStepState: ProgressState.CurrentStep, direction: ChangeDirection, stepView: View) {
        skipButton.visibleOrGone(currentStepState.step.isOptional)
        // totalStepCount is the last index, so 1 is added: with 5 steps it is 4, which gives max
        // 5, and stepIndex 1 shows progress 2.
        progressBar.max = currentStepState.totalStepCount + 1
        progressBar.progress = currentStepState.stepIndex + 1
        slider.showView(stepView, direction)
    }
}
