/*
 * Builds GetHomeAppointmentUseCase for Koin: its one dependency comes from the scope, and any
 * supplied parameters are discarded.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.GetHomeAppointmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetHomeAppointmentUseCaseFactory: Function2<Scope, ParametersHolder, GetHomeAppointmentUseCase> =
    { scope, _ -> GetHomeAppointmentUseCase(scope.get()) }
