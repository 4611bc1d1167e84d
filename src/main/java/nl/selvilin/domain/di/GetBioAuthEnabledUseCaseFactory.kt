/*
 * Creates a GetBioAuthEnabledUseCase for Koin, handing it the SessionProvider found in the
 * requesting scope; being registered with factory, it yields a new use case on every request.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.onboarding.bio.GetBioAuthEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetBioAuthEnabledUseCaseFactory : (Scope, ParametersHolder) -> GetBioAuthEnabledUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): GetBioAuthEnabledUseCase {
        return GetBioAuthEnabledUseCase(
            sessionProvider = scope.get<SessionProvider>()
        )
    }
}
