/*
 * Creates a WipeAppUseCase for Koin whose only dependency is the SessionProvider resolved from the
 * requesting scope at request time.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.WipeAppUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WipeAppUseCaseFactory : (Scope, ParametersHolder) -> WipeAppUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): WipeAppUseCase {
        return WipeAppUseCase(
            sessionProvider = scope.get<SessionProvider>()
        )
    }
}
