/*
 * Builds StartCovCheck, taking its one constructor dependency from the scope that Koin passes in.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.reportingabroad.StartCovCheck

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StartCovCheckFactory: Function2<Scope, ParametersHolder, StartCovCheck> =
    { scope, _ -> StartCovCheck(scope.get()) }
