package nl.selvilin.ui.appointment

import nl.selvilin.domain.model.appointment.Caretaker

/**
 * The appointment being rescheduled: its caretaker, day (epoch millis at midnight UTC) and start
 * time, used to preselect the three lists.
 */
sealed class GetScheduledAppointmentRequestStatus {
    object Idle : GetScheduledAppointmentRequestStatus()
    data class Error(val error: Throwable) : GetScheduledAppointmentRequestStatus()
    data class Success(
        val appointmentCaretaker: Caretaker,
        val appointmentDay: Long,
        val appointmentTime: Long
    ) : GetScheduledAppointmentRequestStatus()
}
