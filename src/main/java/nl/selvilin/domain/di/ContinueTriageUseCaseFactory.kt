/*
 * Supplies Koin with a ContinueTriageUseCase built around the TriageProvider resolved from the
 * requesting scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.ContinueTriageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Its signature, a Scope plus a ParametersHolder, matches a Koin definition, so this object can
 * stand in for a definition lambda.
 */
object ContinueTriageUseCaseFactory : Function2<Scope, ParametersHolder, ContinueTriageUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): ContinueTriageUseCase {
        return ContinueTriageUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
