/*
 * Creates IsUserServiceAvailable; its one dependency is looked up in the calling scope rather than
 * passed in as a parameter.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.home.IsUserServiceAvailable

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val IsUserServiceAvailableFactory: Function2<Scope, ParametersHolder, IsUserServiceAvailable> =
    { scope, _ -> IsUserServiceAvailable(scope.get()) }
