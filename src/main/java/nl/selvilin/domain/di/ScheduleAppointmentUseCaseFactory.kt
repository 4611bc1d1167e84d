/*
 * Builds ScheduleAppointmentUseCase from two separate scope lookups, appointmentRepository and
 * chatRepository, each resolved by its declared parameter type; parameters are ignored.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.ScheduleAppointmentUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ScheduleAppointmentUseCaseFactory: Function2<Scope, ParametersHolder, ScheduleAppointmentUseCase> =
    { scope, _ ->
        ScheduleAppointmentUseCase(
            appointmentRepository = scope.get(),
            chatRepository = scope.get(),
        )
    }
