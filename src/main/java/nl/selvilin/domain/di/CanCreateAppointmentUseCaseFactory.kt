/*
 * Builds a CanCreateAppointmentUseCase for Koin, resolving its single constructor dependency from
 * the scope and ignoring parameters.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.CanCreateAppointmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CanCreateAppointmentUseCaseFactory: Function2<Scope, ParametersHolder, CanCreateAppointmentUseCase> =
    { scope, _ -> CanCreateAppointmentUseCase(scope.get()) }
