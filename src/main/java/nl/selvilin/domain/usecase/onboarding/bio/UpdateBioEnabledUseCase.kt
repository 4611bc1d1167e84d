/*
 * Writes the biometric authentication flag to the session provider; GetBioAuthEnabledUseCase reads
 * it.
 */
package nl.selvilin.domain.usecase.onboarding.bio

import nl.selvilin.domain.repository.SessionProvider

class UpdateBioEnabledUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(isEnabled: Boolean) {
        sessionProvider.setBioAuthEnabled(isEnabled)
    }
}
