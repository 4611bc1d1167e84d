/*
 * Lays out one tappable text view per triage answer and keeps the most recently chosen one
 * highlighted. addChoices rebuilds the children from a list and marks the one whose answerId
 * matches the given selection. Each child's click listener moves the highlight to itself and
 * reports its choice through the supplied callback. previousSelectedView is the state that
 * building and clicking share.
 */
package nl.selvilin.ui.triage.questionnaire.booleanchoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.google.android.material.textview.MaterialTextView

import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.utilities.px

class BooleanChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * The view currently showing the selected background, or null before any selection.
     */
    private var previousSelectedView: View? = null

    fun addChoices(
        choices: List<TriageAnswer>,
        submitAnswerFunc: (TriageAnswer) -> Unit,
        selectedAnswer: Int?
    ) {

        // Clears earlier children so that a repeated call rebuilds the row instead of appending to
        // it.
        removeAllViews()

        // With answers 1 and 2 and selectedAnswer 2, only the second child starts with the
        // selected background.
        choices.forEach { choice ->
            createChildSelection(
                choice,
                submitAnswerFunc,
                selectedAnswer == choice.answerId
            )
        }
    }

    fun createChildSelection(
        choice: TriageAnswer,
        submitAnswerFunc: (TriageAnswer) -> Unit,
        isAnswerSelected: Boolean
    ) {
        val view = inflate(context, R.layout.item_boolean_selection, null) as MaterialTextView
        val answerText = view.findViewById<TextView>(R.id.answer_text)
        answerText.text = choice.text
        // A fresh id stops sibling choices from sharing the layout's fixed answer_text id.
        answerText.id = generateViewId()

        addView(view)
        // Equal weight gives every choice the same share of the row, and the bottom margin keeps
        // its existing value.
        answerText.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            view.context.resources.getDimension(R.dimen.button_toolbar_size).toInt(),
            1f
        ).apply {
            setMargins(
                8.px,
                8.px,
                8.px,
                this.bottomMargin
            )
        }

        if (isAnswerSelected) {
            answerText.background =
                AppCompatResources.getDrawable(view.context, R.drawable.input_triage_widget_selected_background)
            previousSelectedView = answerText
        }

        // The callback runs before the old highlight is cleared, so the tapped view is already
        // highlighted when submitAnswerFunc is called.
        answerText.setOnClickListener {
            it.background =
                AppCompatResources.getDrawable(view.context, R.drawable.input_triage_widget_selected_background)
            submitAnswerFunc(choice)

            if (previousSelectedView != view) {
                previousSelectedView?.background =
                    AppCompatResources.getDrawable(view.context, R.drawable.input_triage_widget_background)
                previousSelectedView = it
            }
        }
    }
}
