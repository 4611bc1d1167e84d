/*
 * Fills one list row from an AppointmentDateItem, using either a time-only layout or a
 * day-and-date layout chosen by onlyTime. Clicks go to a callback supplied by the adapter.
 */
package nl.selvilin.ui.appointment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.selvilin.ui.databinding.ItemAppointmentDateBinding
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.px
import nl.selvilin.ui.utilities.extensions.createLocalDateTime
import nl.selvilin.ui.utilities.extensions.visibleIf

class AppointmentDateViewHolder(
    view: View,
    private val onlyTime: Boolean,
) : RecyclerView.ViewHolder(view) {

    private val binding = ItemAppointmentDateBinding.bind(view)

    fun bind(
        item: AppointmentDateItem,
        onItemSelected: (AppointmentDateItem) -> Unit,
    ) {
        val dateTime = item.time.createLocalDateTime()

        with(binding) {
            hourPostFix.visibleIf(onlyTime, true)
            dayLabel.visibleIf(onlyTime.not(), true)
            // This is set from the item on every bind, because a recycled view would otherwise
            // keep the selected state of an earlier row.
            itemView.isSelected = item.isSelected

            if (onlyTime) {
                timeLabel.text = dateTime.format(DateFormat.CARE_TAKER_TIME_FORMAT)

                // Only the top margin differs between the modes, 0 here and 4 in the other branch,
                // so each bind overwrites whatever a recycled view had.
                val layoutParams = timeLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    0.px,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            } else {
                dayLabel.text = dateTime.format(DateFormat.CARE_TAKER_DAY_FORMAT)
                timeLabel.text = dateTime.format(DateFormat.CARE_TAKER_DATE_FORMAT)

                val layoutParams = timeLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(
                    layoutParams.leftMargin,
                    4.px,
                    layoutParams.rightMargin,
                    layoutParams.bottomMargin
                )
            }

            // Each bind replaces the old listener with a new one. The view is marked selected at
            // once, and then the adapter's callback updates the list and rebinds it.
            itemView.setOnClickListener {
                itemView.isSelected = true
                onItemSelected(item)
            }
        }
    }
}
