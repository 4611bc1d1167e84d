package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem

/**
 * One selectable row of a selection list; the selected row is drawn with the selected background.
 */
class GpSelectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val nameView: TextView = itemView.findViewById(R.id.gpName)

    fun bind(item: GpSelectionItem, isSelected: Boolean) {
        nameView.text = item.name
        itemView.isSelected = isSelected
    }
}
