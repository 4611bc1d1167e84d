/*
 * Shows a step that asks for a decimal number, with a header, an EditText and a next button
 * inflated from one layout. setStep stores the step and sets up two handlers. A text watcher
 * enables the button only while the text parses to a value within the step's min and max. A click
 * handler rounds the value, writes it back into the field and passes it to the navigation
 * listener. Call setStep before setAnswer with a non-null answer, and setNavigationListener before
 * the button is tapped, because both read lateinit fields.
 */
package com.zenrelia.questionnaire.ui.stepview.defaults

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.NumericDoubleInputStep
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView
import com.zenrelia.questionnaire.ui.stepview.StepView
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom
import com.zenrelia.questionnaire.ui.util.extension.placeCursorToEnd
import com.zenrelia.questionnaire.ui.util.extension.replaceAllDecimalsWith
import java.util.Locale

@SuppressLint("ViewConstructor")
open class NumericDoubleInputStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), StepView<NumericDoubleInputStep, NumericDoubleInputStep.Answer>
{

    init {
        inflateFrom(this, R.layout.qst_view_step_numeric_double_input)
    }

    private val headerView: StepHeaderView get() = findViewById(R.id.headerView)
    private val input: EditText get() = findViewById(R.id.input)
    private val nextButton: Button get() = findViewById(R.id.nextButton)

    @SuppressLint("SetTextI18n")
    override fun setAnswer(answer: NumericDoubleInputStep.Answer?) {
        // A null answer leaves the button disabled until valid text is typed. A non-null answer is
        // shown rounded through formatAnswer.
        this.nextButton.isEnabled = answer != null
        answer ?: return

        this.formatAnswer(answer.answer)
    }

    private lateinit var step: NumericDoubleInputStep
    override fun setStep(step: NumericDoubleInputStep) {
        this.step = step
        this.headerView.setStep(step)
        this.input.hint = step.inputHint ?: ""

        this.input.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrBlank()) {
                    nextButton.isEnabled = false

                } else {
                    val inputString = s.toString().replaceAllDecimalsWith(".")
                    val inputValue = inputString.toDoubleOrNull()
                    nextButton.isEnabled = inputValue.isAcceptableValue(step)
                }
            }
        })

        this.input.post { this.input.requestFocus() }

        this.nextButton.setOnClickListener {
            // isNavigating is set before goForward, so repeated taps send at most one answer from
            // this view.
            if (this.isNavigating) return@setOnClickListener
            val answer = this.input.text.toString()
                .replaceAllDecimalsWith(".")
                .toDoubleOrNull()
                ?: return@setOnClickListener

            val trimmedAnswer = formatAnswer(answer)
            this.isNavigating = true
            navigationListener.goForward(NumericDoubleInputStep.Answer(trimmedAnswer))
        }
    }

    private var isNavigating = false

    @SuppressLint("SetTextI18n")
    fun formatAnswer(answer: Double): Double {
        // Rounds to step.decimalPoints digits, and Locale.ROOT formats with a dot. With
        // decimalPoints 2, 3.14159 becomes "3.14" and the method returns 3.14. Writing the text
        // into the input also runs the text watcher again.
        val trimmedAnswer = String.format(
            Locale.ROOT, "%.${step.decimalPoints}f", answer
        ).replaceAllDecimalsWith(".")

        this.input.setText(trimmedAnswer)
        this.input.placeCursorToEnd()
        return trimmedAnswer.toDouble()
    }


    override fun setNavigationListener(listener: StepNavigationListener) {
        this.navigationListener = listener
    }

    /**
     * Bounds are inclusive and a null bound is open. With min 0 and max 10, 10.0 passes, while
     * 10.01 and null fail.
     */
    fun Double?.isAcceptableValue(step: NumericDoubleInputStep) =
        this != null && (step.min == null || this >= step.min) &&
                (step.max == null || this <= step.max)

    private lateinit var navigationListener: StepNavigationListener
}
