/*
 * Shows a step that asks for free text, with a header, an EditText capped at the step's character
 * limit and a next button. setStep sets up a text watcher that enables the button only for
 * non-blank text. It also sets a click handler that hands the typed text to the navigation
 * listener. setNavigationListener must supply that listener before the button is tapped.
 */
package com.zenrelia.questionnaire.ui.stepview.defaults

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.orchestrator.StepNavigationListener
import com.zenrelia.questionnaire.domain.step.defaults.TextInputStep
import com.zenrelia.questionnaire.ui.stepview.StepHeaderView
import com.zenrelia.questionnaire.ui.stepview.StepView
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom

@SuppressLint("ViewConstructor")
open class TextInputStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), StepView<TextInputStep, TextInputStep.Answer> {
    init {
        inflateFrom(this, R.layout.qst_view_step_text_input)
    }

    private val headerView: StepHeaderView get() = findViewById(R.id.headerView)
    private val input: EditText get() = findViewById(R.id.input)
    private val nextButton: Button get() = findViewById(R.id.nextButton)

    override fun setAnswer(answer: TextInputStep.Answer?) {
        // The button starts enabled only for a non-blank answer. A null answer leaves the field
        // untouched.
        this.nextButton.isEnabled = !answer?.answer.isNullOrBlank()
        answer ?: return
        this.input.setText(answer.answer)
    }

    override fun setStep(step: TextInputStep) {
        this.headerView.setStep(step)

        // Assigning filters replaces any filters already on the field, and LengthFilter drops
        // input past characterLimit.
        this.input.filters = arrayOf(InputFilter.LengthFilter(step.characterLimit))
        this.input.hint = step.inputHint ?: ""

        this.input.addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@TextInputStepView.nextButton.isEnabled = !s.isNullOrBlank()
            }
        })

        // post runs the focus request later on the UI thread rather than during setStep.
        this.input.post { this.input.requestFocus() }

        this.nextButton.setOnClickListener {
            // Blank text is never sent. isNavigating is set before goForward, so repeated taps
            // cannot send the answer twice.
            if (this.isNavigating) return@setOnClickListener

            val answer = this.input.text.toString()
            if (answer.isBlank()) return@setOnClickListener
            this.isNavigating = true

            navigationListener.goForward(TextInputStep.Answer(answer))
        }
    }

    private var isNavigating = false

    override fun setNavigationListener(listener: StepNavigationListener) {
        this.navigationListener = listener
    }

    private lateinit var navigationListener: StepNavigationListener
}
