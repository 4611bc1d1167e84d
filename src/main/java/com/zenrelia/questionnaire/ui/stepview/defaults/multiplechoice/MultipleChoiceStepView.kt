/*
 * Builds a check box for each choice of a step and keeps each box paired with its Choice. The
 * selection is recomputed from the boxes whenever it is needed, so no separate state can go stale.
 * setStep must run before setAnswer, because setAnswer restores the checks by matching saved
 * choices against the pairs. The navigation listener must be set before Next is pressed.
 */
package com.zenrelia.questionnaire.ui.stepview.defaults.multiplechoice

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.Choice
import com.zenrelia.questionnaire.domain.step.defaults.MultipleChoiceStep
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView
import com.zenrelia.questionnaire.ui.stepview.StepView
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom

/**
 * Shows a [MultipleChoiceStep] as check boxes; Next is enabled while at least one is checked.
 */
open class MultipleChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), StepView<MultipleChoiceStep, MultipleChoiceStep.Answer> {

    init {
        inflateFrom(this, R.layout.qst_view_step_multiple_choice)
    }

    private val headerView: StepHeaderView = findViewById(R.id.headerView)
    private val choiceList: LinearLayout = findViewById(R.id.choices)
    private val nextButton: Button = findViewById(R.id.nextButton)
    private val boxes = mutableListOf<Pair<CheckBox, Choice>>()
    private var isNavigating = false
    private lateinit var navigationListener: StepNavigationListener

    private val selection: List<Choice>
        get() = boxes.filter { it.first.isChecked }.map { it.second }

    override fun setStep(step: MultipleChoiceStep) {
        headerView.setStep(step)
        step.choices.forEach { choice ->
            val box = CheckBox(context).apply {
                text = choice.text
                // Any check change re-evaluates the whole selection, so Next turns off when the
                // last box is unchecked.
                setOnCheckedChangeListener { _, _ -> nextButton.isEnabled = selection.isNotEmpty() }
            }
            choiceList.addView(box)
            boxes.add(box to choice)
        }
        nextButton.setOnClickListener {
            // Ignores repeated taps after the first answer, and taps made with nothing checked.
            if (isNavigating || selection.isEmpty()) return@setOnClickListener
            isNavigating = true
            navigationListener.goForward(MultipleChoiceStep.Answer(selection))
        }
    }

    override fun setAnswer(answer: MultipleChoiceStep.Answer?) {
        // With no saved answer, or an empty one, Next starts disabled. Matching uses Choice
        // equality, so with choices A, B and C and a saved answer of [B], only B is checked.
        nextButton.isEnabled = !answer?.answer.isNullOrEmpty()
        answer ?: return
        boxes.forEach { (box, choice) -> box.isChecked = answer.answer.contains(choice) }
    }

    override fun setNavigationListener(listener: StepNavigationListener) {
        navigationListener = listener
    }
}
