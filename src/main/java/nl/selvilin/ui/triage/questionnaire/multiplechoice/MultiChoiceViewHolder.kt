/*
 * Binds one answer as a checkable row. The caller supplies whether it is selected, and this holder
 * only reflects that. A click on either the row or the checkbox reports the answer and its
 * position to the caller. The info icon appears only for answers with a description.
 */
package nl.selvilin.ui.triage.questionnaire.multiplechoice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.databinding.ItemChoiceMultiRectangleBinding
import nl.selvilin.ui.triage.model.TriageAnswer
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.visible

class MultiChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemChoiceMultiRectangleBinding.bind(view)

    fun bind(item: TriageAnswer, isSelected: Boolean, onItemClicked: (TriageAnswer, Int) -> Unit, onInfoIconClicked: (String) -> Unit) {
        binding.root.isSelected = isSelected
        binding.root.setOnClickListener {
            // adapterPosition is read at click time, so it matches the row's current place.
            onItemClicked(item, adapterPosition)
        }
        binding.title.text = item.text
        // The checkbox's own toggle is overwritten on the next bind by the isChecked line below.
        binding.checkbox.setOnClickListener { binding.root.callOnClick() }
        binding.checkbox.isChecked = isSelected

        // Reused holders need the else branch, or a stale icon and listener would remain.
        item.answerDescription?.let { description ->
            binding.infoIcon.visible()
            binding.infoIcon.setOnClickListener {
                onInfoIconClicked(description)
            }
        } ?: binding.infoIcon.gone()
    }
}
