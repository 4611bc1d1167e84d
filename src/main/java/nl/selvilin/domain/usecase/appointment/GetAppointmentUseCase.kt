/*
 * Fetches one appointment by id; GetHomeAppointmentUseCase instead refreshes the current
 * appointment and needs no id.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.appointment.Appointment
import nl.selvilin.domain.repository.AppointmentProvider

class GetAppointmentUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(id: String): Single<Appointment> = appointmentProvider.getAppointment(id)
}
