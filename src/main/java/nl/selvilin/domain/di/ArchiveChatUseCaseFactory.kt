/*
 * Creates an ArchiveChatUseCase from inside a Koin scope, pulling its one ChatProvider dependency
 * from that scope.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.ArchiveChatUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ArchiveChatUseCaseFactory : Function2<Scope, ParametersHolder, ArchiveChatUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): ArchiveChatUseCase {
        // A null qualifier selects the unqualified ChatProvider binding, and Koin throws if no
        // such binding exists.
        return ArchiveChatUseCase(scope.get(
            clazz = ChatProvider::class,
            qualifier = null,
            parameters = null))
    }
}
