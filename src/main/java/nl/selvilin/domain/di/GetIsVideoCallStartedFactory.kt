/*
 * Creates GetIsVideoCallStarted with its single dependency, an AppointmentProvider looked up in
 * the Koin scope passed in.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.AppointmentProvider
import nl.selvilin.domain.usecase.appointment.GetIsVideoCallStarted
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetIsVideoCallStartedFactory : Function2<Scope, ParametersHolder, GetIsVideoCallStarted> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetIsVideoCallStarted {
        // Koin raises an error here if the scope cannot resolve AppointmentProvider.
        return GetIsVideoCallStarted(scope.get<AppointmentProvider>(),)
    }
}
