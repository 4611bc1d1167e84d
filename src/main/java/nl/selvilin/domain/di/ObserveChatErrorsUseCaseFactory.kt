/*
 * Creates an ObserveChatErrorsUseCase for Koin, handing it the ChatProvider resolved from the
 * requesting scope each time the use case is requested.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.ObserveChatErrorsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ObserveChatErrorsUseCaseFactory : (Scope, ParametersHolder) -> ObserveChatErrorsUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): ObserveChatErrorsUseCase {
        return ObserveChatErrorsUseCase(
            chatProvider = scope.get<ChatProvider>()
        )
    }
}
