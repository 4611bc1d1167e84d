/*
 * A triage questionnaire step that takes one line of text as its answer. setStep must run first:
 * it fills the header, shows the skip button when uncertainty is allowed, restores any earlier
 * answer, switches to a 9-digit numeric field in BSN mode and only then attaches the text
 * listener. Each edit is trimmed and has adjacent spaces collapsed, then goes through BSN
 * validation or straight to updateAnswerAndView. That method stores the answer, enables skip only
 * while it is empty and, for required steps, enables Next only while it is non-empty. The host
 * must assign both lateinit callbacks before setStep or any edit.
 */
package nl.selvilin.ui.triage.questionnaire.singlelinedescriptive

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.zenrelia.innolib.utils.addTextChangedListener
import com.zenrelia.innolib.utils.setInvisible
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ViewTriageStepSinglelineDescriptiveBinding
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.SingleLineDescriptiveStep
import nl.selvilin.ui.utilities.extensions.isValidBSNNumber
import nl.selvilin.ui.utilities.extensions.removeAdjacentSpaces
import nl.selvilin.ui.utilities.extensions.visible

class SingleLineDescriptiveStepView @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null,
                                                              defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), TriageStepView<SingleLineDescriptiveStep> {

    lateinit var setNextButtonEnabled: (Boolean) -> Unit
    /**
     * Inflated without a parent and attached in init, so the layout's root becomes this
     * FrameLayout's only child.
     */
    private val binding = ViewTriageStepSinglelineDescriptiveBinding.inflate(LayoutInflater.from(context))

    private lateinit var step: SingleLineDescriptiveStep
    lateinit var onDontKnowButtonClicked: () -> Unit
    private var answer: String? = null
    var isBSNEntry: Boolean = false

    init {
        addView(binding.root)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setStep(step: SingleLineDescriptiveStep) {
        binding.headerView.setStep(step)
        this.step = step

        // BSN mode is chosen only by this exact step id.
        isBSNEntry = step.id == "TRIAGEOTHER_BSN"

        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener { onDontKnowButtonClicked() }
        }

        // The text is restored before the change listener is attached, so it does not fire here;
        // the restored text is the answer (and enables Next) until the user edits the field.
        step.previousSelectedAnswer?.let {
            binding.input.setText(it.answer)
            updateAnswerAndView(it.answer)
        }

        if (isBSNEntry) {
            // A BSN consists of 9 digits
            binding.input.filters = binding.input.filters.plus(InputFilter.LengthFilter(9))
            binding.input.inputType = InputType.TYPE_CLASS_NUMBER
        }

        binding.input.addTextChangedListener {
            var answerString = it.toString().trim()
            answerString = answerString.removeAdjacentSpaces()

            if (isBSNEntry) {
                handleBsnAnswer(answerString)
            } else {
                updateAnswerAndView(answerString)
            }
        }
    }

    /**
     * Clears the error and the stored answer first, so only a valid number survives an edit. For
     * example, 8 digits leave an empty answer with no error, 9 digits that fail the check show the
     * error, and a valid number is stored. On an optional step, Next stays enabled from the
     * earlier call because updateAnswerAndView skips the button there.
     */
    fun handleBsnAnswer(answerString: String) {
        binding.errorMessage.setInvisible(true)
        setNextButtonEnabled(step.isOptional)
        updateAnswerAndView("")

        when {
            answerString.isValidBSNNumber() -> {
                updateAnswerAndView(answerString)
            }
            answerString.length == 9 -> {
                binding.errorMessage.isVisible = true
                binding.errorMessage.text = context.getString(R.string.confirm_id_bsn_incorrect)
            }
        }
    }

    fun updateAnswerAndView(answerString: String?) {
        answer = answerString
        // Skip is only usable while nothing has been entered.
        binding.skipButton.isEnabled = answer.isNullOrEmpty()

        if (!step.isOptional) {
            setNextButtonEnabled(answer!!.isNotEmpty())
        }
    }


    /**
     * Never returns null; the host always receives an Answer.
     */
    override fun getAnswer(): SingleLineDescriptiveStep.Answer? {
        // An optional step left empty is answered with an empty text.
        return SingleLineDescriptiveStep.Answer(answer.orEmpty())
    }

    override fun getQuestionId(): String = step.id

    companion object
}
