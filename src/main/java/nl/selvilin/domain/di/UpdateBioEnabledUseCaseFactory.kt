/*
 * Creates an UpdateBioEnabledUseCase for Koin from the requesting scope's SessionProvider, the
 * same provider type that GetBioAuthEnabledUseCaseFactory resolves.
 */
package nl.selvilin.domain.di

import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.usecase.onboarding.bio.UpdateBioEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateBioEnabledUseCaseFactory : (Scope, ParametersHolder) -> UpdateBioEnabledUseCase {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdateBioEnabledUseCase {
        return UpdateBioEnabledUseCase(
            sessionProvider = scope.get<SessionProvider>()
        )
    }
}
