/*
 * Builds the row list for a single-choice question and keeps one row highlighted. addChoices
 * clears the layout and calls createChildSelection once per answer, which inflates a row, styles
 * its text and wires its click. previousSelectedView holds the highlighted text view, so a click
 * can move the selected background from the old row to the new one.
 */
package nl.selvilin.ui.triage.questionnaire.singlechoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.utilities.extensions.visible
import nl.selvilin.ui.utilities.getPx

class SingleChoiceView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var previousSelectedView: View? = null

    fun addChoices(
        choices: List<TriageAnswer>,
        submitAnswerFunc: (answer: TriageAnswer) -> Unit,
        onInfoIconClicked: (text: String) -> Unit,
        selectedAnswer: Int?
    ) {
        removeAllViews()
        choices.forEach { choice ->
            val isAnswerSelected =
                selectedAnswer != null && selectedAnswer == choice.answerId
            createChildSelection(choice, submitAnswerFunc, onInfoIconClicked, isAnswerSelected)
        }
    }

    fun createChildSelection(
        choice: TriageAnswer,
        submitAnswerFunc: (answer: TriageAnswer) -> Unit,
        onInfoIconClicked: (info: String) -> Unit,
        isAnswerSelected: Boolean
    ) {
        val linearLayout = View.inflate(context, R.layout.item_single_selection, null) as LinearLayout
        val textView = linearLayout.findViewById<TextView>(R.id.answer_text)
        textView.text = choice.text
        // Every row inflates the same layout, so a generated id keeps each text view's id distinct
        // within this list.
        textView.id = View.generateViewId()
        addView(linearLayout)

        // Full width, content height, weight 1; only the top margin changes, to 8 passed through
        // getPx, while the others keep the new params' zero defaults.
        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
        layoutParams.setMargins(layoutParams.leftMargin, 8.getPx(), layoutParams.rightMargin, layoutParams.bottomMargin)
        textView.layoutParams = layoutParams
        textView.minimumHeight = linearLayout.context.resources.getDimension(R.dimen.button_toolbar_size).toInt()

        if (isAnswerSelected) {
            textView.background = AppCompatResources.getDrawable(linearLayout.context, R.drawable.input_triage_widget_selected_background)
            previousSelectedView = textView
        }

        textView.setOnClickListener {
            // The clicked row is highlighted before the answer is submitted; clicking the row that
            // is already highlighted submits again and keeps its background.
            textView.background = AppCompatResources.getDrawable(linearLayout.context, R.drawable.input_triage_widget_selected_background)
            submitAnswerFunc(choice)
            if (previousSelectedView != textView) {
                previousSelectedView?.background = AppCompatResources.getDrawable(linearLayout.context, R.drawable.input_triage_widget_background)
                previousSelectedView = it
            }
        }

        // The info icon is shown and wired only when the answer has a description; otherwise it
        // keeps its state from the layout.
        choice.answerDescription?.let { description ->
            val infoIcon = linearLayout.findViewById<ImageView>(R.id.info_icon)
            infoIcon.visible()
            infoIcon.setOnClickListener {
                onInfoIconClicked(description)
            }
        }
    }
}
