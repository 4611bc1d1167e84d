/*
 * Builds a radio button for each choice of a step and maps each button's generated view id to its
 * Choice, so the group's checked id leads back to the answer. setStep must run before setAnswer,
 * because setAnswer finds the saved choice in that map and checks its button. The navigation
 * listener must be set before Next is pressed.
 */
package com.zenrelia.questionnaire.ui.stepview.defaults.singlechoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.Choice
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView
import com.zenrelia.questionnaire.ui.stepview.StepView
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom

/**
 * Shows a [SingleChoiceStep] as a radio group; Next is enabled once a choice is checked.
 */
open class SingleChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StepView<SingleChoiceStep, SingleChoiceStep.Answer> {

    init {
        inflateFrom(this, R.layout.qst_view_step_choice)
    }

    private val headerView: StepHeaderView = findViewById(R.id.headerView)
    private val choiceGroup: RadioGroup = findViewById(R.id.choices)
    private val nextButton: Button = findViewById(R.id.nextButton)
    private val choiceById = mutableMapOf<Int, Choice>()
    private var isNavigating = false
    private lateinit var navigationListener: StepNavigationListener

    override fun setStep(step: SingleChoiceStep) {
        headerView.setStep(step)
        step.choices.forEach { choice ->
            val button = RadioButton(context).apply {
                // A unique id is needed so that the RadioGroup can track which button is checked,
                // and so that it can serve as the map key.
                id = View.generateViewId()
                text = choice.text
            }
            choiceGroup.addView(button)
            choiceById[button.id] = choice
        }
        // RadioGroup reports -1 when nothing is checked, which keeps Next disabled.
        choiceGroup.setOnCheckedChangeListener { _, checkedId -> nextButton.isEnabled = checkedId != -1 }
        nextButton.setOnClickListener {
            if (isNavigating) return@setOnClickListener
            // If the checked id has no mapped choice, for example when nothing is checked, the tap
            // does nothing.
            val choice = choiceById[choiceGroup.checkedRadioButtonId] ?: return@setOnClickListener
            isNavigating = true
            navigationListener.goForward(SingleChoiceStep.Answer(choice))
        }
    }

    override fun setAnswer(answer: SingleChoiceStep.Answer?) {
        nextButton.isEnabled = answer != null
        answer ?: return
        // Checking the button also fires the group's listener above, which keeps Next enabled.
        choiceById.entries.firstOrNull { it.value == answer.answer }?.let { choiceGroup.check(it.key) }
    }

    override fun setNavigationListener(listener: StepNavigationListener) {
        navigationListener = listener
    }
}
