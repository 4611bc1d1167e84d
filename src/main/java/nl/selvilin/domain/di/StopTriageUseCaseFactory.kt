/*
 * Builds a StopTriageUseCase for Koin around the TriageProvider from the scope that calls it.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.StopTriageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StopTriageUseCaseFactory : Function2<Scope, ParametersHolder, StopTriageUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): StopTriageUseCase {
        // Null parameters forward nothing to the TriageProvider definition, so that definition
        // must be buildable without injection parameters.
        return StopTriageUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
