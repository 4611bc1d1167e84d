/*
 * Creates RestartChatUseCase with its sole dependency resolved from the scope; the parameters
 * argument goes unused.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.chat.RestartChatUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RestartChatUseCaseFactory: Function2<Scope, ParametersHolder, RestartChatUseCase> =
    { scope, _ -> RestartChatUseCase(scope.get()) }
