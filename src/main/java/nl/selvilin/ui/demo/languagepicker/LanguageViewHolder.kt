/*
 * Shows one language option and marks it selected on tap. The callback fires only when the option
 * changes from unselected to selected, so repeat taps do nothing.
 */
package nl.selvilin.ui.demo.languagepicker

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.databinding.ItemPickLanguageBinding

class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    private val binding = ItemPickLanguageBinding.bind(view)

    fun bind(language: LanguagePickerItem, onLanguageSelected: (LanguageViewHolder) -> Unit) {
        binding.option.text = language.displayText
        // Clears the selection on every bind, because a recycled view may still show the previous
        // row's state.
        setSelected(false)
        binding.option.setOnClickListener {
            if (!binding.option.isSelected) {
                setSelected(true)
                onLanguageSelected.invoke(this)
            }
        }
    }

    fun setSelected(selected: Boolean) {
        binding.option.isSelected = selected
    }
}
