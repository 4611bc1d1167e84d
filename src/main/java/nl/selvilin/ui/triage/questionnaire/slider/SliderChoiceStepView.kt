/*
 * Shows a slider-choice step and reports the chosen integer. setStep sets the slider's range and
 * start value, fills both end labels and the current label, and connects the optional skip button.
 * getAnswer reads the slider directly, so setStep has to run first.
 */
package nl.selvilin.ui.triage.questionnaire.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.selvilin.ui.databinding.ViewTriageStepSliderChoiceBinding
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.SliderChoiceStep
import nl.selvilin.ui.utilities.extensions.visible

/**
 * A slider over the answers' ids (min to max, step 1). The label shows the text of the answer at
 * the slider's value; the answer sent is that value.
 */
class SliderChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<SliderChoiceStep> {

    private val binding = ViewTriageStepSliderChoiceBinding.inflate(LayoutInflater.from(context))
    private lateinit var step: SliderChoiceStep
    /**
     * The owner must assign this before the skip button is tapped on a step that allows
     * uncertainty. If it is still unset, the click throws.
     */
    lateinit var onDontKnowButtonClicked: () -> Unit

    init {
        addView(binding.root)
    }

    override fun setStep(step: SliderChoiceStep) {
        this.step = step
        binding.headerView.setStep(step)
        binding.inputSlider.apply {
            valueFrom = step.min.toFloat()
            valueTo = step.max.toFloat()
            stepSize = 1f
            // The start value is the previous answer, or min when there is none, clamped to the
            // range. For example, with min 0, max 10 and a previous answer of 12, the slider
            // starts at 10. The clamp keeps the value inside valueFrom..valueTo, which the Slider
            // requires.
            value = (step.previousSelectedAnswer?.answer?.toFloat() ?: step.min.toFloat())
                .coerceIn(step.min.toFloat(), step.max.toFloat())
            addOnChangeListener { _, value, _ -> updateLabel(value.toInt()) }
        }
        binding.minValueText.text = step.answers.firstOrNull()?.text ?: step.min.toInt().toString()
        binding.maxValueText.text = step.answers.lastOrNull()?.text ?: step.max.toInt().toString()
        // The value was set before the listener existed, so no update fired for the start value;
        // this call fills the label for it.
        updateLabel(binding.inputSlider.value.toInt())
        if (step.isUncertainAllowed) {
            binding.skipButton.visible()
            binding.skipButton.setOnClickListener { onDontKnowButtonClicked() }
        }
    }

    private fun updateLabel(value: Int) {
        // Looks for the answer whose id equals the slider value. When none matches, the number
        // itself is shown: value 4 with no answer id 4 shows "4".
        binding.sliderLabel.text = step.answers.firstOrNull { it.answerId == value }?.text ?: value.toString()
    }

    override fun getQuestionId(): String = step.id

    override fun getAnswer(): SliderChoiceStep.Answer = SliderChoiceStep.Answer(binding.inputSlider.value.toInt())
}
