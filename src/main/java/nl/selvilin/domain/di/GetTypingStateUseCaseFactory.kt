/*
 * Builds a GetTypingStateUseCase for Koin around the ChatProvider that the invoking scope
 * resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.GetTypingStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implements Function2 so Koin can call it as Scope.(ParametersHolder) -> GetTypingStateUseCase.
 */
object GetTypingStateUseCaseFactory : Function2<Scope, ParametersHolder, GetTypingStateUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): GetTypingStateUseCase {
        return GetTypingStateUseCase(scope.get(
            clazz = ChatProvider::class,
            qualifier = null,
            parameters = null))
    }
}
