/*
 * Creates a CloseChatUseCase whose one dependency Koin resolves from the given scope by the
 * inferred type.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.chat.CloseChatUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CloseChatUseCaseFactory: Function2<Scope, ParametersHolder, CloseChatUseCase> =
    { scope, _ -> CloseChatUseCase(scope.get()) }
