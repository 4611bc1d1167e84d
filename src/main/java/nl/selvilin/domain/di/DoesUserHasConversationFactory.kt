/*
 * Constructs DoesUserHasConversation with its sole dependency looked up in the Koin scope; the
 * ParametersHolder is ignored.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.usecase.home.DoesUserHasConversation

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val DoesUserHasConversationFactory: Function2<Scope, ParametersHolder, DoesUserHasConversation> =
    { scope, _ -> DoesUserHasConversation(scope.get()) }
