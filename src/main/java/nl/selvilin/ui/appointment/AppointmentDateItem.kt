/*
 * Pairs one time value with whether the list shows it as selected.
 */
package nl.selvilin.ui.appointment

data class AppointmentDateItem(
    val time: Long,
    var isSelected: Boolean = false,
)
