/*
 * Produces a new GetAppointmentUseCase on each call, fetching its constructor argument from the
 * scope by the expected type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.GetAppointmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetAppointmentUseCaseFactory: Function2<Scope, ParametersHolder, GetAppointmentUseCase> =
    { scope, _ -> GetAppointmentUseCase(scope.get()) }
