/*
 * Creates a GetUnreadMessagesUseCase for Koin, passing the ChatProvider resolved from the
 * requesting scope as its chatProvider argument on every request.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.GetUnreadMessagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetUnreadMessagesUseCaseFactory : (Scope, ParametersHolder) -> GetUnreadMessagesUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUnreadMessagesUseCase {
        return GetUnreadMessagesUseCase(
            chatProvider = scope.get<ChatProvider>()
        )
    }
}
