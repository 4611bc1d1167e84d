/*
 * Koin definition lambda that builds a new CheckCurrentReportingUseCase on each call, taking its
 * one constructor argument from the scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.reportingabroad.CheckCurrentReportingUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CheckCurrentReportingUseCaseFactory: Function2<Scope, ParametersHolder, CheckCurrentReportingUseCase> =
    { scope, _ -> CheckCurrentReportingUseCase(scope.get()) }
