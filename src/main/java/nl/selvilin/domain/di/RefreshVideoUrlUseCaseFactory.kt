/*
 * Creates RefreshVideoUrlUseCase from a single dependency resolved in the scope; parameters given
 * where it is injected are ignored.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.appointment.RefreshVideoUrlUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RefreshVideoUrlUseCaseFactory: Function2<Scope, ParametersHolder, RefreshVideoUrlUseCase> =
    { scope, _ -> RefreshVideoUrlUseCase(scope.get()) }
