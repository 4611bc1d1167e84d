/*
 * Supplies Koin with a StartTriageUseCase built on the TriageProvider resolved from the invoking
 * scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.StartTriageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StartTriageUseCaseFactory : Function2<Scope, ParametersHolder, StartTriageUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): StartTriageUseCase {
        // Every call to invoke constructs a new StartTriageUseCase.
        return StartTriageUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
