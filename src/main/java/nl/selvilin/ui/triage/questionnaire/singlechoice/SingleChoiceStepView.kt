/*
 * Shows one single-choice triage question and reports the user's pick. setStep fills the header
 * and the SingleChoiceView list from the step. For the special medical area step it also shows a
 * search field whose text re-filters that list through filterAnswers, and a skip button that leads
 * to the "other" answer. Row clicks reach submitAnswer as an answer id, while info taps and skips
 * go to the other callbacks. All four callback properties are lateinit, so they must be set before
 * setStep or any user action.
 */
package nl.selvilin.ui.triage.questionnaire.singlechoice

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import nl.selvilin.domain.analytics.TrackSearchItem
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewTriageStepSingleChoiceBinding
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.SingleChoiceStep
import nl.selvilin.ui.utilities.extensions.visible

class SingleChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<SingleChoiceStep> {

    /**
     * Inflated without a parent; the init block attaches its root as the only child of this view.
     */
    private val binding = ViewTriageStepSingleChoiceBinding.inflate(LayoutInflater.from(context))

    /**
     * Set only from the step in setStep and returned by getAnswer, so row clicks made here do not
     * change it.
     */
    private var previousAnswer: SingleChoiceStep.Answer? = null
    private lateinit var step: SingleChoiceStep
    lateinit var submitAnswer: (answer: SingleChoiceStep.Answer) -> Unit
    lateinit var trackSearch: (search: TrackSearchItem) -> Unit
    lateinit var onInfoIconClicked: (info: String) -> Unit
    lateinit var onDontKnowButtonClicked: () -> Unit

    init {
        addView(binding.root)
    }

    override fun setStep(step: SingleChoiceStep) {
        binding.headerView.setStep(step)
        // step is assigned before the field is cleared because clearing fires any watcher added by
        // an earlier setStep, and filterAnswers reads step.
        this.step = step
        binding.searchField.text = null

        previousAnswer = step.previousSelectedAnswer
        binding.choices.orientation = LinearLayout.VERTICAL

        binding.choices.addChoices(
            choices = listedAnswers(),
            submitAnswerFunc = ::onChoiceClickListener,
            onInfoIconClicked = ::onInfoIconClicked,
            selectedAnswer = step.previousSelectedAnswer?.answer
        )

        // The search field and its watcher are used only for the special medical area step.
        binding.searchField.isVisible = step.id == SPECIAL_MEDICAL_AREA_STEP_ID

        if (step.id == SPECIAL_MEDICAL_AREA_STEP_ID) {
            binding.searchField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable?) {
                    filterAnswers(s.toString())
                }
            })
        }

        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            if (step.id == SPECIAL_MEDICAL_AREA_STEP_ID) {
                binding.skipButton.text = context.getString(R.string.special_medical_area_uncertain_text)
            }
            // setOnClickListener replaces any earlier listener, so the button always acts on the
            // step passed to this call.
            binding.skipButton.setOnClickListener {
                if (step.id == SPECIAL_MEDICAL_AREA_STEP_ID) {
                    val uncertainAnswer = step.answers.firstOrNull { it.answerKey == SPECIAL_MEDICAL_AREA_OTHER_ANSWER_KEY }
                    // If the step has no OVERIG answer, the skip falls back to the plain "don't
                    // know" callback.
                    if (uncertainAnswer == null) {
                        onDontKnowButtonClicked.invoke()
                    } else {
                        onChoiceClickListener(uncertainAnswer)
                    }
                } else {
                    onDontKnowButtonClicked.invoke()
                }
            }
        }
    }

    // The "other" answer is offered through the skip button instead of the list
    private fun listedAnswers() = if (step.id == SPECIAL_MEDICAL_AREA_STEP_ID) {
        // OVERIG is dropped only from the listed answers. The skip button still finds it in the
        // full step.answers.
        step.answers.filter { it.answerKey != SPECIAL_MEDICAL_AREA_OTHER_ANSWER_KEY }
    } else {
        step.answers
    }

    fun filterAnswers(filter: String) {
        // A blank or whitespace-only filter restores the answer list as it was first shown.
        val listedAnswers = listedAnswers()
        val filteredWidgetItems = if (filter.isNotBlank()) {
            listedAnswers.filterBy(filter)
        } else {
            listedAnswers
        }

        // Every text change is tracked, including clearing the field. The count is the number of
        // rows shown, so an empty filter reports all listed answers.
        trackSearch(TrackSearchItem(filter, filteredWidgetItems.count()))

        // Every row is rebuilt, so the earlier chosen answer is highlighted again if it survives
        // the filter.
        binding.choices.addChoices(
            choices = filteredWidgetItems,
            submitAnswerFunc = ::onChoiceClickListener,
            onInfoIconClicked = ::onInfoIconClicked,
            selectedAnswer = step.previousSelectedAnswer?.answer
        )
    }

    /**
     * Keeps an answer when its text or any synonym contains the trimmed filter, ignoring case, and
     * keeps the list order; e.g. " knee " becomes "knee" and matches the text "Knee pain" or the
     * synonym "kneecap".
     */
    fun List<TriageAnswer>.filterBy(filter: String): List<TriageAnswer> {
        return this.filter {
            it.text.contains(filter.trim(), ignoreCase = true) ||
                it.synonyms.any { synonym ->
                    synonym.contains(filter.trim(), ignoreCase = true)
                }
        }
    }

    private fun onChoiceClickListener(answer: TriageAnswer) {
        // Only the answer id is passed on; the caller receives no text or key.
        submitAnswer(SingleChoiceStep.Answer(answer.answerId))
    }

    fun onInfoIconClicked(info: String) {
        onInfoIconClicked.invoke(info)
    }

    /**
     * Throws if called before setStep, because step is lateinit.
     */
    override fun getQuestionId(): String = step.id

    override fun getAnswer(): SingleChoiceStep.Answer? = previousAnswer

    companion object {
        /**
         * Step id that turns on the search field and the special skip text, and hides the "other"
         * answer from the list.
         */
        private const val SPECIAL_MEDICAL_AREA_STEP_ID = "C-MEDAREA"
        private const val SPECIAL_MEDICAL_AREA_OTHER_ANSWER_KEY = "OVERIG"
    }
}
