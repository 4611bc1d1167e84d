/*
 * Creates a GetChatHistoryUseCase whose chatRepository argument is the ChatProvider resolved from
 * the Koin scope at the moment the use case is requested.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.GetChatHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChatHistoryUseCaseFactory : (Scope, ParametersHolder) -> GetChatHistoryUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetChatHistoryUseCase {
        return GetChatHistoryUseCase(
            chatRepository = scope.get<ChatProvider>()
        )
    }
}
