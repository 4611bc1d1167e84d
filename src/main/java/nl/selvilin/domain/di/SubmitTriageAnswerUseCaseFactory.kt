/*
 * Produces a SubmitTriageAnswerUseCase for Koin, injecting the TriageProvider that the calling
 * scope resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.SubmitTriageAnswerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SubmitTriageAnswerUseCaseFactory : Function2<Scope, ParametersHolder, SubmitTriageAnswerUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): SubmitTriageAnswerUseCase {
        // A failed lookup surfaces here as a Koin exception, so a missing TriageProvider
        // definition also breaks resolution of this use case.
        return SubmitTriageAnswerUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
