package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.analytics.TrackSearchEventUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Each instance keeps its own pending search log, so view models do not share one.
 */
val TrackSearchEventUseCaseFactory: Function2<Scope, ParametersHolder, TrackSearchEventUseCase> =
    { scope, _ -> TrackSearchEventUseCase(scope.get()) }
