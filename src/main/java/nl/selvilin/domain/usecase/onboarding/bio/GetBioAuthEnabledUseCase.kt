/*
 * Reads the biometric authentication flag from the session provider synchronously.
 */
package nl.selvilin.domain.usecase.onboarding.bio

import nl.selvilin.domain.repository.SessionProvider

class GetBioAuthEnabledUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(): Boolean = sessionProvider.isBioAuthEnabled()
}
