/*
 * Creates a SaveNewMessageUseCase for Koin, passing the ChatProvider resolved from the requesting
 * scope; a new use case is built on each request.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.SaveNewMessageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SaveNewMessageUseCaseFactory : (Scope, ParametersHolder) -> SaveNewMessageUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): SaveNewMessageUseCase {
        return SaveNewMessageUseCase(
            chatProvider = scope.get<ChatProvider>()
        )
    }
}
