package nl.selvilin.ui.appointment.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The booked appointment as the agenda dialog puts it into the device calendar: start time in
 * epoch milliseconds and the caretaker's name.
 */
@Parcelize
data class AppointmentAgendaEvent(
    val startTime: Long,
    val caretakerName: String
) : Parcelable
