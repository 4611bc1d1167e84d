/*
 * Creates SetIntakeAppointmentScheduledUseCase, giving it the AppointmentProvider that the
 * supplied Koin scope resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.usecase.appointment.SetIntakeAppointmentScheduledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SetIntakeAppointmentScheduledUseCaseFactory : Function2<Scope, ParametersHolder, SetIntakeAppointmentScheduledUseCase> {
    /**
     * Each invocation does a fresh scope lookup and constructs a new use case instance, and
     * nothing is cached here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SetIntakeAppointmentScheduledUseCase {
        return SetIntakeAppointmentScheduledUseCase(scope.get<AppointmentProvider>(),)
    }
}
