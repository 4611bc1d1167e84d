/*
 * Produces MarkConversationAsReadUseCase, resolving its one constructor dependency from the scope;
 * the ParametersHolder stays unused.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.chat.MarkConversationAsReadUseCase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val MarkConversationAsReadUseCaseFactory: Function2<Scope, ParametersHolder, MarkConversationAsReadUseCase> =
    { scope, _ -> MarkConversationAsReadUseCase(scope.get()) }
