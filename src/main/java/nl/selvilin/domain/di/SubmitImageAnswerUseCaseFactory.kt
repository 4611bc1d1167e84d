/*
 * Creates a SubmitImageAnswerUseCase by resolving TriageProvider from the Koin scope handed to
 * invoke.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.TriageProvider
import nl.selvilin.domain.usecase.triage.SubmitImageAnswerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Because it is a Function2, the object can be invoked directly or given to Koin wherever a
 * definition lambda is expected.
 */
object SubmitImageAnswerUseCaseFactory : Function2<Scope, ParametersHolder, SubmitImageAnswerUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): SubmitImageAnswerUseCase {
        return SubmitImageAnswerUseCase(scope.get(
            clazz = TriageProvider::class,
            qualifier = null,
            parameters = null))
    }
}
