/*
 * Builds HasMigratedUseCase from two scope lookups, sessionProvider and migrationProvider, each
 * resolved by its own declared type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.HasMigratedUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val HasMigratedUseCaseFactory: Function2<Scope, ParametersHolder, HasMigratedUseCase> =
    { scope, _ ->
        HasMigratedUseCase(sessionProvider = scope.get(), migrationProvider = scope.get())
    }
