/*
 * Builds a DisableTriageActionMessagesUseCase for Koin, wiring in the ChatProvider that the
 * calling scope resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.usecase.chat.DisableTriageActionMessagesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DisableTriageActionMessagesUseCaseFactory : Function2<Scope, ParametersHolder, DisableTriageActionMessagesUseCase> {
    override fun invoke(scope: Scope, pm: ParametersHolder): DisableTriageActionMessagesUseCase {
        // Each call asks the scope afresh, and whether that returns a shared ChatProvider depends
        // on how ChatProvider is registered.
        return DisableTriageActionMessagesUseCase(scope.get(
            clazz = ChatProvider::class,
            qualifier = null,
            parameters = null))
    }
}
