/*
 * Shows a free-text question step with a header, a multi-line input and an optional "don't know"
 * button. setStep wires everything. It restores any previous answer and keeps a cleaned copy of
 * the typed text in answer, which getAnswer returns. setNextButtonEnabled must be assigned before
 * setStep or before the first edit, because both can call it. Whenever the step is not optional,
 * the next button is enabled only while the cleaned text is non-empty, and the skip button only
 * while it is empty.
 */
package nl.selvilin.ui.triage.questionnaire.multiline

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import com.zenrelia.innolib.utils.addTextChangedListener
import nl.selvilin.ui.databinding.ViewTriageStepMultilineQuestionBinding
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.MultiLineQuestionStep
import nl.selvilin.ui.utilities.extensions.removeAdjacentSpaces
import nl.selvilin.ui.utilities.extensions.visible

class MultiLineQuestionStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<MultiLineQuestionStep> {

    /**
     * Inflated without a parent, so the root is attached by hand in init.
     */
    private val binding = ViewTriageStepMultilineQuestionBinding.inflate(LayoutInflater.from(context))

    /**
     * Set only by setStep; calling getQuestionId before that throws.
     */
    private lateinit var step: MultiLineQuestionStep
    /**
     * Stays null until a previous answer is restored or the text changes.
     */
    private var answer: String? = null
    lateinit var setNextButtonEnabled: (enabled: Boolean) -> Unit
    lateinit var onDontKnowButtonClicked: () -> Unit

    override fun getQuestionId(): String =
        step.id

    init {
        addView(binding.root)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setStep(step: MultiLineQuestionStep) {
        binding.headerView.setStep(step)

        this.step = step

        // This only makes the button visible, so a step that forbids uncertainty keeps the
        // layout's own visibility.
        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener { onDontKnowButtonClicked() }
        }

        // setText runs before the text listener is added, so the restore never reaches that
        // listener. The button states are therefore set here directly, and the restored text is
        // kept without trimming.
        step.previousSelectedAnswer?.let {
            answer = it.answer
            binding.input.setText(it.answer)
            binding.skipButton.isEnabled = answer.isNullOrEmpty()
            if (!step.isOptional) setNextButtonEnabled(!answer.isNullOrEmpty())
        }

        // Input such as "   " trims to an empty string, which enables skip again and disables next
        // on a required step.
        binding.input.addTextChangedListener(afterTextChanged = {
            answer = it.toString().trim().removeAdjacentSpaces()
            binding.skipButton.isEnabled = answer.isNullOrEmpty()

            if (!step.isOptional) {
                // Optional steps never touch the next button here, so it keeps whatever state the
                // host gave it.
                setNextButtonEnabled(!answer.isNullOrEmpty())
            }
        })
        // Ensure that no parent will steal focus from scroll events. This enables vertical scrolling within the EditText
        binding.input.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK drops the pointer-index bits. On finger-up, parents may intercept
            // touches again.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false lets the EditText still handle the touch itself, for the cursor and
            // scrolling.
            false
        }
    }

    /**
     * The typed (or previous) text; an empty text while nothing is typed, so an optional step can
     * be sent empty.
     */
    override fun getAnswer() = MultiLineQuestionStep.Answer(answer.orEmpty())
}
