/*
 * Shows a numeric questionnaire step as a slider between the step's min and max, with a value
 * label that follows the thumb and a button that submits the chosen value. setStep sets up the
 * range, the end labels, the change listener, the starting midpoint and the button, and records a
 * page view; it does nothing if min or max is null. setAnswer can then move the thumb to a stored
 * answer. setNavigationListener must be called before the button is pressed, because the lateinit
 * listener is read there, and isNavigating stops repeat submissions.
 */
package nl.selvilin.selftest.selftest.questionnaire.slider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep.Answer
import com.zenrelia.questionnaire.ui.stepview.StepView
import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.selftest.selftest.questionnaire.StepViewController
import nl.selvilin.ui.databinding.ViewStepSliderBinding
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

class SliderChoiceStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr),
    StepView<NumericDoubleInputStep, Answer>,
    StepViewController,
    KoinComponent by SelvilinKoinComponent {

    /**
     * Inflated without a parent; init attaches its root to this view.
     */
    private val binding = ViewStepSliderBinding.inflate(LayoutInflater.from(context))
    private lateinit var navigationListener: StepNavigationListener
    private val pageTracker: PageTracker by inject()

    init {
        addView(binding.root)
    }

    var isNavigating: Boolean = false

    override fun setNavigationListener(listener: StepNavigationListener) {
        navigationListener = listener
    }

    /**
     * A null answer leaves the slider where it is, for example at the midpoint that setStep chose.
     */
    override fun setAnswer(answer: Answer?) {
        if (answer == null) return
        binding.inputSlider.value = answer.answer.toFloat()
    }

    override fun setStep(step: NumericDoubleInputStep) {
        step.max?.let { max ->
            step.min?.let { min ->
                binding.headerView.setStep(step)

                binding.inputSlider.valueFrom = min.toFloat()
                binding.minValueText.text = min.roundToInt().toString()
                binding.inputSlider.valueTo = max.toFloat()
                binding.maxValueText.text = max.roundToInt().toString()
                // Each change rewrites the label text, then posts the repositioning so that it
                // runs after layout has measured the label's new width, which is needed to center
                // it.
                binding.inputSlider.addOnChangeListener { slider, value, fromUser ->
                    binding.sliderLabel.apply {
                        text = value.roundToInt().toString()
                        requestLayout()
                        this@SliderChoiceStepView.post {
                            updateValueLabelPosition()
                        }
                    }
                }
                // Set after the listener is added so the label gets its first text and position;
                // for example, min 0 and max 10 start the slider at 5.0.
                binding.inputSlider.value = ((min + max) / 2).toFloat()

                binding.nextButton.setOnClickListener {

                    // Ignores taps once one has gone through; nothing in this view sets the flag
                    // back to false.
                    if (isNavigating) return@setOnClickListener

                    val answer = binding.inputSlider.value.toDouble()
                    isNavigating = true
                    navigationListener.goForward(Answer(answer, 0))
                }

                // The page name is the question prefix followed by the step id.
                pageTracker.trackPage("${PageName.SELF_TEST_QUESTION.value}${step.id}")
            }
        }
    }

    // Centers the value label horizontally above the slider thumb.
    fun updateValueLabelPosition() {
        val valueFrom = binding.inputSlider.valueFrom
        val valueTo = binding.inputSlider.valueTo
        val value = binding.inputSlider.value
        // Fraction of the range: with min 0, max 10 and value 2.5 this is 0.25, so the label's
        // center lands a quarter of the way along the track, offset by the slider's x and side
        // padding.
        val coefficient = (value - valueFrom) / (valueTo - valueFrom)
        val sliderLabelLeftMargin =
            coefficient * binding.inputSlider.trackWidth + (binding.inputSlider.x + binding.inputSlider.trackSidePadding - binding.sliderLabel.width / 2f)
        binding.sliderLabel.x = sliderLabelLeftMargin
    }

    override fun setProgress(progress: Int, max: Int) {
        binding.headerView.setProgress(progress, max)
    }
}
