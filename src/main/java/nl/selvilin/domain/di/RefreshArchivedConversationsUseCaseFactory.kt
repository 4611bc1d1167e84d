/*
 * Builds RefreshArchivedConversationsUseCase for Koin, injecting the ChatProvider resolved from
 * the given scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.RefreshArchivedConversationsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RefreshArchivedConversationsUseCaseFactory : Function2<Scope, ParametersHolder, RefreshArchivedConversationsUseCase> {
    /**
     * No constructor argument comes from ParametersHolder, and a missing ChatProvider definition
     * makes scope.get throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RefreshArchivedConversationsUseCase {
        return RefreshArchivedConversationsUseCase(scope.get<ChatProvider>(),)
    }
}
