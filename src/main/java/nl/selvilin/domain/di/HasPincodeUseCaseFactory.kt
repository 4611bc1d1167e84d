/*
 * Resolves a MigrationProvider, an AppLock and a SessionProvider from the Koin scope and combines
 * them into a HasPincodeUseCase, which it hands out under the PincodeMigrationUseCase type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.AppLock
import nl.selvilin.domain.PincodeMigrationUseCase
import nl.selvilin.domain.repository.MigrationProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.HasPincodeUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Callers see only PincodeMigrationUseCase, so the HasPincodeUseCase that invoke returns must
 * implement or extend that type.
 */
object HasPincodeUseCaseFactory : Function2<Scope, ParametersHolder, PincodeMigrationUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): PincodeMigrationUseCase {
        // The three lookups run in argument order and match the constructor's MigrationProvider,
        // AppLock and SessionProvider parameters, each using the unqualified binding.
        return HasPincodeUseCase(scope.get(
            clazz = MigrationProvider::class,
            qualifier = null,
            parameters = null),
            scope.get(
            clazz = AppLock::class,
            qualifier = null,
            parameters = null),
            scope.get(
            clazz = SessionProvider::class,
            qualifier = null,
            parameters = null))
    }
}
