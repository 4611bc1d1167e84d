/*
 * Creates TrackEventUseCase on each call, resolving its dependency from the scope; the
 * ParametersHolder goes unused.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.analytics.TrackEventUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val TrackEventUseCaseFactory: Function2<Scope, ParametersHolder, TrackEventUseCase> =
    { scope, _ -> TrackEventUseCase(scope.get()) }
