/*
 * Creates an UpdatePrivacyVersionUseCase backed by the UserProvider resolved from the Koin scope
 * that calls this factory.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.domain.usecase.privatepolicy.UpdatePrivacyVersionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UpdatePrivacyVersionUseCaseFactory : Function2<Scope, ParametersHolder, UpdatePrivacyVersionUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): UpdatePrivacyVersionUseCase {
        // Only the use case is built here, and the UserProvider it receives is whatever instance
        // Koin's own definition for that type yields.
        return UpdatePrivacyVersionUseCase(scope.get(
            clazz = UserProvider::class,
            qualifier = null,
            parameters = null))
    }
}
