/*
 * Writes a new onboarding state to the session provider synchronously; GetOnboardingStateUseCase
 * reads it back later.
 */
package nl.selvilin.domain.usecase.onboarding

import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.repository.SessionProvider

class UpdateOnboardingStateUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(onboardingState: OnboardingState) {
        sessionProvider.updateOnboardingState(onboardingState)
    }
}
