/*
 * Shows a triage info step as a FrameLayout that holds the inflated layout. setStep must run
 * before getQuestionId, because step is lateinit and reading it earlier throws. The answer asks
 * for no input and keeps no state.
 */
package nl.selvilin.ui.triage.questionnaire.info

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import nl.selvilin.ui.databinding.ViewTriageStepInfoBinding
import nl.selvilin.ui.triage.questionnaire.TriageStepView
import nl.selvilin.ui.triage.questionnaire.stepmodels.InfoStep

/**
 * An instruction step: only the header (title, text, images). Next sends the empty info answer.
 */
class InfoStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TriageStepView<InfoStep> {

    /**
     * The layout is inflated without a parent and then added in init, so its root becomes this
     * view's only child.
     */
    private val binding = ViewTriageStepInfoBinding.inflate(LayoutInflater.from(context))
    private lateinit var step: InfoStep

    init {
        addView(binding.root)
    }

    override fun setStep(step: InfoStep) {
        this.step = step
        binding.headerView.setStep(step)
    }

    override fun getQuestionId(): String = step.id

    override fun getAnswer(): InfoStep.Answer = InfoStep.Answer()
}
