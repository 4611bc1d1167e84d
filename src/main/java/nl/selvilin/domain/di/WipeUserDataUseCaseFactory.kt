/*
 * Creates a WipeUserDataUseCase from two lookups in the requesting scope, a SessionProvider and a
 * ChatProvider passed as chatRepository; Koin throws if either type has no definition.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.chat.WipeUserDataUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WipeUserDataUseCaseFactory : (Scope, ParametersHolder) -> WipeUserDataUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): WipeUserDataUseCase {
        return WipeUserDataUseCase(
            sessionProvider = scope.get<SessionProvider>(),
            chatRepository = scope.get<ChatProvider>()
        )
    }
}
