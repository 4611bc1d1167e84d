package nl.selvilin.ui.onboarding

import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.onboarding.model.OnboardingStep

/**
 * The tenant's onboarding steps.
 */
interface OnboardingStepsProvider {

    val onboardingSteps: Map<OnboardingState, OnboardingStep>

    /**
     * Steps counted in the step counter that have no entry in [onboardingSteps].
     */
    val extraOnboardingSteps: Int
        get() = 0
}
