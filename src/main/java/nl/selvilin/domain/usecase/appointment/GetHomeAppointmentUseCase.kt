/*
 * Takes no id: it calls refreshAppointment rather than getAppointment(id), leaving the provider to
 * know which appointment is current.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.repository.AppointmentProvider

class GetHomeAppointmentUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    /**
     * The current appointment, refreshed from the server.
     */
    operator fun invoke(): Single<Appointment> = appointmentProvider.refreshAppointment()
}
