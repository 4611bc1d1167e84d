/*
 * Holds time values for a RecyclerView in ascending order and tracks one selected value.
 * submitItems replaces the list and restores a selection. A click passed to each view holder
 * updates selectedDate, moves the isSelected flag, calls onItemSelected and then rebinds
 * everything. A selectedDate of 0L means nothing is selected, and clearSelection returns to that
 * state.
 */
package nl.selvilin.ui.appointment

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.extensions.inflate

class AppointmentDateAdapter(
    private val onlyTime: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<AppointmentDateItem>()

    /**
     * This is kept apart from the items, so it keeps a value passed to submitItems even when no
     * item has that time.
     */
    private var selectedDate = 0L

    var onItemSelected: ((date: Long) -> Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return AppointmentDateViewHolder(
            view = parent.inflate(R.layout.item_appointment_date, false),
            onlyTime = onlyTime,
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        with(items[position]) {
            (holder as AppointmentDateViewHolder).bind(
                item = this,
                onItemSelected = { date ->
                    selectedDate = date.time

                    items.firstOrNull { it.isSelected }?.isSelected = false
                    date.isSelected = true

                    onItemSelected?.invoke(date.time)

                    notifyDataSetChanged()
                }
            )
        }
    }

    override fun getItemCount() = items.size

    fun submitItems(dates: List<Number>, selectedDate: Long = 0L) {
        items.clear()
        items.addAll(dates.map { AppointmentDateItem(time = it.toLong()) })

        if (items.size > 1) {
            items.sortBy { it.time }
        }

        items.firstOrNull { it.isSelected }?.isSelected = false
        // For dates 300, 100 and 200 with selectedDate 200, the sorted list is 100, 200, 300, and
        // only the second item is marked.
        items.firstOrNull { it.time == selectedDate }?.isSelected = true

        this.selectedDate = selectedDate

        notifyDataSetChanged()
    }

    fun getSelection() = selectedDate

    fun clearSelection() {
        selectedDate = 0L
        items.firstOrNull { it.isSelected }?.isSelected = false
        notifyDataSetChanged()
    }
}
