/*
 * Reads the current onboarding state from the session provider synchronously;
 * UpdateOnboardingStateUseCase writes this value.
 */
package nl.selvilin.domain.usecase.onboarding

import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.repository.SessionProvider

class GetOnboardingStateUseCase(
    private val sessionProvider: SessionProvider,
) {

    operator fun invoke(): OnboardingState = sessionProvider.getOnboardingState()
}
