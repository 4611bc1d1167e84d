package nl.selvilin.ui.home

import nl.selvilin.domain.model.appointment.Appointment

/**
 * The state of loading the appointment shown on the home screen.
 */
sealed class GetHomeAppointmentRequestStatus {
    object Idle : GetHomeAppointmentRequestStatus()
    data class Success(val homeAppointment: Appointment) : GetHomeAppointmentRequestStatus()
    data class Error(val error: Throwable) : GetHomeAppointmentRequestStatus()
}
