/*
 * Creates SetHasOpenReportUseCase from the scope's definitions; parameters passed at injection
 * time are not used.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val SetHasOpenReportUseCaseFactory: Function2<Scope, ParametersHolder, SetHasOpenReportUseCase> =
    { scope, _ -> SetHasOpenReportUseCase(scope.get()) }
