/*
 * Binds one complaint area row: its title, its checked state and whether it can be tapped. Taps on
 * the row and on its checkbox both reach the single click callback from the adapter, which gets
 * the item and its current adapter position.
 */
package nl.selvilin.selftest.selftest

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.selftest.selftest.model.ComplaintArea
import nl.selvilin.ui.databinding.ItemChoiceMultiBinding

class MultiChoiceViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding = ItemChoiceMultiBinding.bind(view)

    fun bind(item: ComplaintArea, isSelected: Boolean, shouldDisable: Boolean, onItemClicked: (item: ComplaintArea, index: Int) -> Unit) {
        // Determine whether the checkbox should be enabled or disabled based on the selection limit
        if (isSelected.not() && shouldDisable) changeItemState(false)
        else changeItemState(true)

        binding.title.text = item.title

        binding.root.apply {
            this.isSelected = isSelected
            setOnClickListener { onItemClicked(item, this@MultiChoiceViewHolder.adapterPosition) }
        }

        binding.checkbox.apply {
            // Routes checkbox taps through the row's listener so each toggle is handled in one
            // place.
            setOnClickListener { binding.root.callOnClick() }
            this.isChecked = isSelected
        }
    }

    fun changeItemState(state: Boolean) {
        binding.root.apply {
            isEnabled = state
            isClickable = state
        }

        binding.checkbox.apply {
            isEnabled = state
            isClickable = state
        }

        // The dimmed title marks a row that the selection limit has locked.
        binding.title.alpha = if (state) 1.0F else 0.5F
    }
}
