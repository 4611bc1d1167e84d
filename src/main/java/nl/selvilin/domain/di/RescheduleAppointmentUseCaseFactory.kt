/*
 * Builds RescheduleAppointmentUseCase for Koin; its one dependency is looked up in the scope by
 * the inferred type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.RescheduleAppointmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RescheduleAppointmentUseCaseFactory: Function2<Scope, ParametersHolder, RescheduleAppointmentUseCase> =
    { scope, _ -> RescheduleAppointmentUseCase(scope.get()) }
