/*
 * Binds one complaint-result row: a formatted title, the description, the selected state and the
 * click handlers. A tap on the row or on its radio button passes the item and its position to
 * onItemClicked, while the learn-more button passes only the item.
 */
package nl.selvilin.selftest.selftest.result

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.selftest.selftest.model.result.ComplaintResultItem
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.ItemResultRadioBinding

class SelfTestResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private val binding = ItemResultRadioBinding.bind(view)

    fun bind(
        item: ComplaintResultItem,
        isSelected: Boolean,
        onLearnMoreClicked: (ComplaintResultItem) -> Unit,
        onItemClicked: (ComplaintResultItem, Int) -> Unit
    ) {
        binding.root.isSelected = isSelected

        binding.root.setOnClickListener {
            // The position is read at click time, so it reflects moves since binding.
            onItemClicked.invoke(item, adapterPosition)
        }
        binding.title.text = itemView.context.getString(R.string.mirro_title_prefix, item.title)
        binding.resultDescription.text = item.description

        binding.learnMoreButton.setOnClickListener {
            onLearnMoreClicked.invoke(item)
        }

        // Forwards radio taps to the row's handler so both paths behave the same.
        binding.radioButton.setOnClickListener {
            binding.root.callOnClick()
        }

        // Set again on each bind, so the radio always shows the adapter's selection.
        binding.radioButton.isChecked = isSelected
    }
}
