/*
 * Constructs SyncChatHistoryUseCase for Koin from the ChatProvider that the supplied scope
 * resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.SyncChatHistoryUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SyncChatHistoryUseCaseFactory : Function2<Scope, ParametersHolder, SyncChatHistoryUseCase> {
    /**
     * The object holds no state, so one instance can serve every resolution request.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncChatHistoryUseCase {
        return SyncChatHistoryUseCase(scope.get<ChatProvider>(),)
    }
}
