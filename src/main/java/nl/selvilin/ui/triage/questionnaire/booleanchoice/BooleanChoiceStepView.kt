/*
 * Shows a two-choice triage step: the shared header, the step's answers in a horizontal
 * BooleanChoiceView, and an optional "don't know" button. A tapped choice is wrapped in a
 * BooleanChoiceStep.Answer carrying its answerId and passed to submitAnswer. The host must assign
 * both lateinit callbacks before the user can tap, and setStep must run before getQuestionId.
 */
package nl.selvilin.ui.triage.questionnaire.booleanchoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import nl.selvilin.ui.databinding.ViewTriageStepBooleanChoiceBinding
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.BooleanChoiceStep
import nl.selvilin.ui.utilities.extensions.visible

class BooleanChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<BooleanChoiceStep> {

    val binding = ViewTriageStepBooleanChoiceBinding.inflate(LayoutInflater.from(context))
    private lateinit var step: BooleanChoiceStep
    private var previousAnswer: BooleanChoiceStep.Answer? = null

    init {
        addView(binding.root)
    }

    lateinit var onDontKnowButtonClicked: () -> Unit
    lateinit var submitAnswer: (BooleanChoiceStep.Answer) -> Unit

    override fun setStep(step: BooleanChoiceStep) {
        binding.headerView.setStep(step)
        this.step = step
        // getAnswer returns this value, which is only taken from the step here and is not updated
        // when a choice is tapped.
        previousAnswer = step.previousSelectedAnswer

        binding.choices.orientation = LinearLayout.HORIZONTAL
        binding.choices.addChoices(
            choices = this.step.answers,
            ::onChoiceClickListener,
            step.previousSelectedAnswer?.answer
        )

        // The skip button is only shown and wired when uncertainty is allowed; otherwise its
        // visibility is left as the layout sets it.
        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener {
                onDontKnowButtonClicked()
            }
        }
    }

    fun onChoiceClickListener(choice: TriageAnswer) {
        submitAnswer(BooleanChoiceStep.Answer(choice.answerId))
    }

    override fun getQuestionId(): String = step.id

    override fun getAnswer(): BooleanChoiceStep.Answer? = previousAnswer
}
