/*
 * Stores the intake appointment id on AppointmentProvider; a null id is passed through too, as the
 * parameter allows.
 */
package nl.selvilin.domain.usecase.appointment

import nl.selvilin.domain.repository.AppointmentProvider

class SetIntakeAppointmentScheduledUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(intakeAppointmentId: String?) {
        appointmentProvider.setIntakeAppointmentId(intakeAppointmentId)
    }
}
