/*
 * Shows a multiple-choice step as a list of checkable options, with a header and an optional
 * "don't know" button. setStep first hands any previous ids to the adapter and then submits the
 * options, so the restored choices can be matched when the list arrives. getAnswer returns the ids
 * in the adapter's selection. setOnNextButtonEnabledListener must be called before setStep
 * whenever a previous answer exists, because the restore triggers the listener.
 */
package nl.selvilin.ui.triage.questionnaire.multiplechoice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import nl.selvilin.ui.databinding.ViewTriageStepMultipleChoiceBinding
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.MultipleChoiceStep
import nl.selvilin.ui.utilities.extensions.visible

class MultipleChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<MultipleChoiceStep> {

    private val binding = ViewTriageStepMultipleChoiceBinding.inflate(LayoutInflater.from(context))
    private lateinit var step: MultipleChoiceStep
    lateinit var onDontKnowButtonClicked: () -> Unit
    private val choiceAdapter = MultipleChoiceOptionsAdapter()

    override fun getQuestionId(): String = step.id

    init {
        addView(binding.root)
    }

    override fun setStep(step: MultipleChoiceStep) {
        this.step = step
        binding.headerView.setStep(step)
        // The adapter and layout manager are reassigned on every setStep call.
        binding.recyclerView.adapter = choiceAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)

        step.previousSelectedAnswer?.let {
            choiceAdapter.submitPreviousSelectedAnswers(it.selectedAnswers)
        }

        choiceAdapter.submitList(step.answers)

        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener { onDontKnowButtonClicked() }
        }
    }

    /**
     * Ids follow the order in which answers joined the selection, not their order in the list.
     */
    override fun getAnswer() = MultipleChoiceStep.Answer(choiceAdapter.selection.map { it.answerId })

    fun setOnNextButtonEnabledListener(setEnabled: (enabled: Boolean) -> Unit) {
        // With nothing selected, skip is enabled and next follows isOptional, so next is enabled
        // for an optional step and disabled for a required one. With any selection, skip is
        // disabled and next is enabled.
        choiceAdapter.setOnNextButtonEnabledListener {
            binding.skipButton.isEnabled = !it
            // step is read when the callback fires, so it must already be set; setStep assigns it
            // before restoring.
            setEnabled(if (it) true else step.isOptional)
        }
    }

    fun setOnInfoIconClicked(onInfoIconClicked: (String) -> Unit) {
        choiceAdapter.setOnInfoIconClicked(onInfoIconClicked)
    }
}
