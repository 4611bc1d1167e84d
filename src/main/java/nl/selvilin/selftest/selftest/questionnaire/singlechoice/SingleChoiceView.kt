/*
 * A RadioGroup that makes one RadioButton per Choice and records each button's generated id, so
 * that the checked id can be turned back into its Choice and a Choice can be turned back into a
 * button to check.
 */
package nl.selvilin.selftest.selftest.questionnaire.singlechoice

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

import com.zenrelia.questionnaire.domain.step.defaults.Choice

import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.px

class SingleChoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    val viewChoiceMap: MutableMap<Int, Choice> = mutableMapOf()

    fun addChoices(choices: List<Choice>) {
        removeAllViews()
        choices.forEach { createChildRadioButton(it) }
    }

    /**
     * Null when no button is checked, because the group's "none" id is never a key in the map.
     */
    val selectedChoice: Choice?
        get() = viewChoiceMap[checkedRadioButtonId]

    /**
     * The first button whose Choice equals the given one gets checked; first() throws if no button
     * matches.
     */
    fun highlightChoices(selectedChoice: Choice) {
        viewChoiceMap
            .filter { selectedChoice == it.value }
            .also {
                check(it.keys.first())
            }
    }

    fun createChildRadioButton(choice: Choice) {
        val rb = View.inflate(context, R.layout.item_single_radio, null) as RadioButton
        rb.text = choice.text
        // A fresh id keeps map keys distinct across buttons and lets the RadioGroup check buttons
        // by id.
        rb.id = View.generateViewId()
        addView(rb)

        // Weight 1 makes the buttons share the row or column equally.
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        lp.setMargins(lp.leftMargin, 8.px, 8.px, lp.bottomMargin)
        rb.layoutParams = lp

        viewChoiceMap[rb.id] = choice
    }
}
