/*
 * Cancels the appointment with the given id, passing the reason text on to
 * AppointmentProvider.cancelAppointment as given.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.AppointmentProvider

class CancelAppointmentUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(id: String, reason: String): Completable =
        appointmentProvider.cancelAppointment(id, reason)
}
