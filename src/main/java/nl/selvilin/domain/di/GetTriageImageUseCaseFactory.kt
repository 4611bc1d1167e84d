/*
 * Creates a GetTriageImageUseCase by asking the given Koin scope for its TriageProvider.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.GetTriageImageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetTriageImageUseCaseFactory : Function2<Scope, ParametersHolder, GetTriageImageUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): GetTriageImageUseCase {
        // The explicit clazz argument uses the KClass overload of Scope.get, so no reified type
        // parameter is needed.
        return GetTriageImageUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
