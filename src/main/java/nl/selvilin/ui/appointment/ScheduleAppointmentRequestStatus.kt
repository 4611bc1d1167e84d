package nl.selvilin.ui.appointment

import nl.selvilin.ui.appointment.model.AppointmentAgendaEvent

sealed class ScheduleAppointmentRequestStatus {
    object Idle : ScheduleAppointmentRequestStatus()
    object Loading : ScheduleAppointmentRequestStatus()
    data class Error(val error: Throwable) : ScheduleAppointmentRequestStatus()
    data class Success(val agendaEvent: AppointmentAgendaEvent) : ScheduleAppointmentRequestStatus()
}
