/*
 * Lists complaint areas as checkable rows and tracks which are selected, allowing at most three
 * picks. Each tap toggles an area in selection and recomputes whether unselected rows must be
 * locked. It then reports to selectedListener whether anything is selected and rebinds every row
 * to show the new state.
 */
package nl.selvilin.selftest.selftest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.selftest.selftest.model.ComplaintArea
import nl.selvilin.ui.R

class MultipleChoiceOptionsAdapter(val selectedListener: (Boolean) -> Unit) : RecyclerView.Adapter<MultiChoiceViewHolder>() {

    val selection = mutableListOf<ComplaintArea>()
    private val items = mutableListOf<ComplaintArea>()
    private var shouldDisable = false
    private var maxNumberOfSelection = 3

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiChoiceViewHolder {
        // Reports the current selection each time a holder is created. A list rebuilt on a
        // recreated view with this same adapter therefore sets the next button before any tap.
        when (selection.isNotEmpty()) {
            true -> {
                selectedListener.invoke(true)
            }
            false -> selectedListener.invoke(false)
        }

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_choice_multi, parent, false)
        return MultiChoiceViewHolder(view)

    }

    override fun onBindViewHolder(holder: MultiChoiceViewHolder, position: Int) {
        val area = items[position]

        holder.bind(area, selection.contains(area), shouldDisable) { selectedItem, _ ->
            onItemClicked(selectedItem)
        }
    }

    fun setItems(choices: List<ComplaintArea>) {
        this.items.clear()
        this.items.addAll(choices)
        notifyDataSetChanged()
    }

    fun onItemClicked(area: ComplaintArea) {
        if (selection.contains(area)) {
            selection.remove(area)
        } else {
            selection.add(area)
        }

        // Picking a third area gives size 3 >= 3, so every unselected row locks; unchecking one
        // drops the size to 2 and unlocks them.
        shouldDisable = selection.size >= maxNumberOfSelection

        when (selection.size > 0) {
            true -> {
                selectedListener.invoke(true)
            }
            false -> selectedListener.invoke(false)
        }

        // A full refresh is needed because the lock affects every row, not only the tapped one.
        notifyDataSetChanged()
    }
}
