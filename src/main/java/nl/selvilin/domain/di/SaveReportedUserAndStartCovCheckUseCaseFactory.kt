/*
 * Koin definition lambda for SaveReportedUserAndStartCovCheckUseCase, whose single constructor
 * argument is resolved from the scope by its declared type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.reportingabroad.SaveReportedUserAndStartCovCheckUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SaveReportedUserAndStartCovCheckUseCaseFactory: Function2<Scope, ParametersHolder, SaveReportedUserAndStartCovCheckUseCase> =
    { scope, _ -> SaveReportedUserAndStartCovCheckUseCase(scope.get()) }
