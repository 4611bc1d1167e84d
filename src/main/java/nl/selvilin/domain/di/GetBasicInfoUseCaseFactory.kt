/*
 * Builds GetBasicInfoUseCase from one dependency resolved via scope.get(), which Koin types from
 * the constructor parameter.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.onboarding.GetBasicInfoUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetBasicInfoUseCaseFactory: Function2<Scope, ParametersHolder, GetBasicInfoUseCase> =
    { scope, _ -> GetBasicInfoUseCase(scope.get()) }
