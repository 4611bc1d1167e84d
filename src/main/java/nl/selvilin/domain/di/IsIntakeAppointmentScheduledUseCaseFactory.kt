/*
 * Creates IsIntakeAppointmentScheduledUseCase from an AppointmentProvider that the Koin scope
 * passed in resolves at call time.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.usecase.appointment.IsIntakeAppointmentScheduledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object IsIntakeAppointmentScheduledUseCaseFactory : Function2<Scope, ParametersHolder, IsIntakeAppointmentScheduledUseCase> {
    /**
     * It uses the same AppointmentProvider type that SetIntakeAppointmentScheduledUseCaseFactory
     * injects, so both depend on whatever the scope resolves for that type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsIntakeAppointmentScheduledUseCase {
        return IsIntakeAppointmentScheduledUseCase(scope.get<AppointmentProvider>(),)
    }
}
