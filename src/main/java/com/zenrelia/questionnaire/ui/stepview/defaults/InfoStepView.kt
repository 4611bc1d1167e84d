/*
 * Shows an info step through the shared header and answers it with a default InfoStep.Answer when
 * Next is pressed. The navigation listener must be set before the first click, because it is
 * lateinit and is read in the click handler.
 */
package com.zenrelia.questionnaire.ui.stepview.defaults

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.FrameLayout
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.InfoStep
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView
import com.zenrelia.questionnaire.ui.stepview.StepView
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom

/**
 * Shows an [InfoStep]'s texts with a Next button.
 */
open class InfoStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StepView<InfoStep, InfoStep.Answer> {

    init {
        inflateFrom(this, R.layout.qst_view_step_info)
    }

    private val headerView: StepHeaderView = findViewById(R.id.headerView)
    private val nextButton: Button = findViewById(R.id.nextButton)
    /**
     * Set on the first click and never cleared in this view, so repeated taps send at most one
     * answer per instance.
     */
    private var isNavigating = false
    private lateinit var navigationListener: StepNavigationListener

    override fun setStep(step: InfoStep) {
        headerView.setStep(step)
        nextButton.setOnClickListener {
            if (isNavigating) return@setOnClickListener
            isNavigating = true
            navigationListener.goForward(InfoStep.Answer())
        }
    }

    /**
     * An info step has no input to restore, so a saved answer is ignored.
     */
    override fun setAnswer(answer: InfoStep.Answer?) = Unit

    override fun setNavigationListener(listener: StepNavigationListener) {
        navigationListener = listener
    }
}
