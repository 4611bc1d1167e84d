/*
 * Produces a GetPreviousQuestionUseCase for Koin, injecting the TriageProvider resolved from the
 * scope passed in.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.GetPreviousQuestionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Being an object rather than a class, one stateless instance serves every resolution.
 */
object GetPreviousQuestionUseCaseFactory : Function2<Scope, ParametersHolder, GetPreviousQuestionUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): GetPreviousQuestionUseCase {
        return GetPreviousQuestionUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
