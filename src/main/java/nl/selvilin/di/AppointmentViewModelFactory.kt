/*
 * Builds an AppointmentViewModel for Koin from six collaborators taken from the scope that runs
 * the lambda: the caretaker, scheduling, rescheduling, appointment-loading and intake-flag use
 * cases, plus the page tracker.
 */
package nl.selvilin.di

import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.usecase.appointment.GetAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.GetCaretakersUseCase
import nl.selvilin.domain.usecase.appointment.RescheduleAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.ScheduleAppointmentUseCase
import nl.selvilin.domain.usecase.appointment.SetIntakeAppointmentScheduledUseCase
import nl.selvilin.ui.appointment.AppointmentViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is ignored, so callers cannot pass values in. Arguments are positional, so
 * their order must follow the constructor's.
 */
val AppointmentViewModelFactory: (Scope, ParametersHolder) -> AppointmentViewModel = {
    scope, _ ->
    AppointmentViewModel(
        scope.get<GetCaretakersUseCase>(),
        scope.get<ScheduleAppointmentUseCase>(),
        scope.get<RescheduleAppointmentUseCase>(),
        scope.get<GetAppointmentUseCase>(),
        scope.get<PageTracker>(),
        scope.get<SetIntakeAppointmentScheduledUseCase>()
    )
}
