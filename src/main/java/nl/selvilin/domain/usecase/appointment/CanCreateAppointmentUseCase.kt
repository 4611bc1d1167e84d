package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.repository.AppointmentProvider

class CanCreateAppointmentUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    /**
     * Succeeds when a chat message offers to create an appointment; fails otherwise.
     */
    operator fun invoke(): Single<Boolean> = appointmentProvider.isCreateAppointmentEnabled()
}
