/*
 * Creates a CancelAppointmentUseCase from one dependency resolved in the Koin scope; any passed
 * parameters go unused.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.CancelAppointmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CancelAppointmentUseCaseFactory: Function2<Scope, ParametersHolder, CancelAppointmentUseCase> =
    { scope, _ -> CancelAppointmentUseCase(scope.get()) }
