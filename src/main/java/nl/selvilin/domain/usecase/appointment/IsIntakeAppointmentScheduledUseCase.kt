/*
 * Synchronous check on AppointmentProvider; SetIntakeAppointmentScheduledUseCase sets the intake
 * appointment id on the same provider.
 */
package nl.selvilin.domain.usecase.appointment

import nl.selvilin.domain.repository.AppointmentProvider

class IsIntakeAppointmentScheduledUseCase(
    private val appointmentProvider: AppointmentProvider,
) {

    operator fun invoke(): Boolean = appointmentProvider.isIntakeAppointmentScheduled()
}
