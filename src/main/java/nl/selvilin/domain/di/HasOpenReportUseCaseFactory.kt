/*
 * Builds HasOpenReportUseCase from the scope; resolution fails if nothing of the needed type is
 * registered there.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.chat.HasOpenReportUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HasOpenReportUseCaseFactory: Function2<Scope, ParametersHolder, HasOpenReportUseCase> =
    { scope, _ -> HasOpenReportUseCase(scope.get()) }
