/*
 * Koin definition lambda that makes UpdateOnboardingStateUseCase, resolving its single constructor
 * argument from the given scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.onboarding.UpdateOnboardingStateUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UpdateOnboardingStateUseCaseFactory: Function2<Scope, ParametersHolder, UpdateOnboardingStateUseCase> =
    { scope, _ -> UpdateOnboardingStateUseCase(scope.get()) }
