/*
 * Constructs SaveIsVideoCallStarted with an AppointmentProvider taken from the Koin scope passed
 * to invoke.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.usecase.appointment.SaveIsVideoCallStarted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveIsVideoCallStartedFactory : Function2<Scope, ParametersHolder, SaveIsVideoCallStarted> {
    /**
     * Injects the same provider type as GetIsVideoCallStartedFactory, and the parameters are
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveIsVideoCallStarted {
        return SaveIsVideoCallStarted(scope.get<AppointmentProvider>(),)
    }
}
