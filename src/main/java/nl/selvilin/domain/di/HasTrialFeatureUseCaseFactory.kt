/*
 * Creates HasTrialFeatureUseCase with its single dependency obtained from the Koin scope, ignoring
 * any passed parameters.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.trial.HasTrialFeatureUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HasTrialFeatureUseCaseFactory: Function2<Scope, ParametersHolder, HasTrialFeatureUseCase> =
    { scope, _ -> HasTrialFeatureUseCase(scope.get()) }
