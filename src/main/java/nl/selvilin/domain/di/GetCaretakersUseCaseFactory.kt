/*
 * Creates GetCaretakersUseCase, resolving its appointmentProvider argument from the Koin scope;
 * parameters from the call site are not read.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.GetCaretakersUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetCaretakersUseCaseFactory: Function2<Scope, ParametersHolder, GetCaretakersUseCase> =
    { scope, _ ->
        GetCaretakersUseCase(appointmentProvider = scope.get())
    }
