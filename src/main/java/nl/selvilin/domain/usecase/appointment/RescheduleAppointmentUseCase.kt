/*
 * Moves an existing appointment to a new start time; startTime is epoch milliseconds, and
 * eventTypeId goes to the provider's eventId parameter.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.repository.AppointmentProvider

class RescheduleAppointmentUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(id: String, startTime: Long, eventTypeId: String, caretaker: Caretaker): Completable =
        appointmentProvider.rescheduleAppointment(id, startTime, eventTypeId, caretaker)
}
