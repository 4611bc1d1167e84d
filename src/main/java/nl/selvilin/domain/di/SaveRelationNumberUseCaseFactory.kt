/*
 * Creates a SaveRelationNumberUseCase around the UserProvider resolved from the given Koin scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.trial.SaveRelationNumberUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SaveRelationNumberUseCaseFactory : Function2<Scope, ParametersHolder, SaveRelationNumberUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): SaveRelationNumberUseCase {
        // The lookup goes through the scope passed in rather than a global context, so it sees
        // whatever that scope can resolve.
        return SaveRelationNumberUseCase(scope.get(
            clazz = UserProvider::class,
            qualifier = null,
            parameters = null))
    }
}
