/*
 * Builds SaveTrialUserEmailUseCase from one dependency resolved in the scope and typed by its
 * constructor, and discards passed parameters.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.onboarding.SaveTrialUserEmailUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SaveTrialUserEmailUseCaseFactory: Function2<Scope, ParametersHolder, SaveTrialUserEmailUseCase> =
    { scope, _ -> SaveTrialUserEmailUseCase(scope.get()) }
