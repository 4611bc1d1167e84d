/*
 * Fills the header shared by the step views from a Step's title and description, hiding each text
 * view when its value is null or blank. The progress line is filled only through setProgress,
 * which formats the two numbers with a string resource and makes the line visible.
 */
package com.zenrelia.questionnaire.ui.stepview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.zenrelia.questionnaire.R
import com.zenrelia.questionnaire.domain.step.Step
import com.zenrelia.questionnaire.ui.util.extension.inflateFrom
import com.zenrelia.questionnaire.ui.util.extension.visibleOrGone

/**
 * The top of a step view: an optional progress line ("2 / 5"), the step's title and its
 * description. Texts that are absent are hidden.
 */
class StepHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Orientation is set before inflating, and inflation comes before the lookups below, which
     * need the inflated children.
     */
    init {
        orientation = VERTICAL
        inflateFrom(this, R.layout.qst_view_step_header)
    }

    private val progressText: TextView = findViewById(R.id.qstStepProgress)
    private val titleText: TextView = findViewById(R.id.qstStepTitle)
    private val descriptionText: TextView = findViewById(R.id.qstStepDescription)

    fun setStep(step: Step) {
        titleText.text = step.title
        titleText.visibleOrGone(!step.title.isNullOrBlank())
        descriptionText.text = step.description
        descriptionText.visibleOrGone(!step.description.isNullOrBlank())
    }

    fun setProgress(progress: Int, max: Int) {
        progressText.text = context.getString(R.string.qst_step_progress, progress, max)
        progressText.visibleOrGone(true)
    }
}
