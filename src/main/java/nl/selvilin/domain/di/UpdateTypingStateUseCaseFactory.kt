/*
 * Builds UpdateTypingStateUseCase with a ChatProvider looked up in the Koin scope given to invoke.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.UpdateTypingStateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateTypingStateUseCaseFactory : Function2<Scope, ParametersHolder, UpdateTypingStateUseCase> {
    /**
     * Uses the same ChatProvider type as the other chat use case factories, and parameters are not
     * read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateTypingStateUseCase {
        return UpdateTypingStateUseCase(scope.get<ChatProvider>(),)
    }
}
