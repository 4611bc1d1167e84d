/*
 * Constructs MigrateUserUseCase with one dependency fetched from the Koin scope by its inferred
 * type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.MigrateUserUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MigrateUserUseCaseFactory: Function2<Scope, ParametersHolder, MigrateUserUseCase> =
    { scope, _ -> MigrateUserUseCase(scope.get()) }
