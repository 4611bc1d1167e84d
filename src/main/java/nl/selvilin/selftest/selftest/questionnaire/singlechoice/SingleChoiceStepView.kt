/*
 * Shows one single-choice question: a header with progress, a radio group of the step's choices,
 * and a next button. setNavigationListener must run before the first tap on next, because
 * onAdvanceListener is lateinit and reading it unset throws. setStep fills in the choices and
 * wires the controls. setAnswer restores an earlier answer. Tapping next turns the checked choice
 * into an Answer and sends it forward through the library listener.
 */
package nl.selvilin.selftest.selftest.questionnaire.singlechoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.Choice
import com.zenrelia.questionnaire.domain.step.defaults.SingleChoiceStep
import com.zenrelia.questionnaire.ui.stepview.StepView

import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.selftest.selftest.model.SelfTestChoiceExtra
import nl.selvilin.selftest.selftest.questionnaire.StepViewController
import nl.selvilin.ui.databinding.ViewStepSingleChoiceBinding

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SingleChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),
    StepView<SingleChoiceStep, SingleChoiceStep.Answer>,
    StepViewController,
    KoinComponent by SelvilinKoinComponent {

    val binding = ViewStepSingleChoiceBinding.inflate(LayoutInflater.from(context))

    lateinit var onAdvanceListener: (SingleChoiceStep.Answer) -> Unit
    /**
     * Set once an answer has been sent, so a repeated tap cannot go forward twice.
     */
    var isNavigating = false
    var isOptional = false
    private val pageTracker: PageTracker by inject()

    init {
        addView(binding.root)
    }

    override fun setNavigationListener(listener: StepNavigationListener) {
        onAdvanceListener = { answer -> listener.goForward(answer) }
    }

    override fun setProgress(progress: Int, max: Int) {
        binding.headerView.setProgress(progress, max)
    }

    override fun setStep(step: SingleChoiceStep) {
        binding.headerView.setStep(step)
        binding.choices.addChoices(step.choices)
        // Exactly two choices sit side by side; every other count is stacked.
        binding.choices.orientation = if (step.choices.size == 2) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL

        // A tap with nothing checked does nothing, so no Answer is ever built without a choice.
        binding.nextButton.setOnClickListener {
            val choice = binding.choices.selectedChoice

            if (choice != null) {
                onChoiceClickListener(choice)
            }
        }

        // Any check change enables next, even if setAnswer had disabled it for a step with no
        // answer.
        binding.choices.setOnCheckedChangeListener { _, _ ->
            binding.nextButton.isEnabled = true
        }

        isOptional = step.isOptional

        // The page name is the question prefix followed by the step id.
        pageTracker.trackPage("${PageName.SELF_TEST_QUESTION.value}${step.id}")
    }

    /**
     * With no earlier answer, next stays disabled until the user picks a choice.
     */
    override fun setAnswer(answer: SingleChoiceStep.Answer?) {
        binding.nextButton.isEnabled = answer != null

        if (answer == null) {
            return
        }

        binding.choices.highlightChoices(answer.answer)
    }

    private fun onChoiceClickListener(choice: Choice) {
        if (isNavigating) {
            return
        }
        isNavigating = true
        // Every choice's extra must be a SelfTestChoiceExtra; any other value, null included,
        // fails this cast.
        val choiceExtra = choice.extra as SelfTestChoiceExtra
        // A missing skippablePageCount counts as 0 pages to skip.
        val answer = SingleChoiceStep.Answer(choice, skippablePageCount = choiceExtra.skippablePageCount ?: 0)
        onAdvanceListener(answer)
    }
}
