package nl.selvilin.ui.onboarding.model

import androidx.annotation.IdRes

import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.model.onboarding.OnboardingStepRequirement

/**
 * One onboarding step: its number in the step counter, the state that follows it, the
 * destination that shows it and an optional condition for showing it.
 */
data class OnboardingStep(
    val stepNumber: Int,
    val nextOnboardingState: OnboardingState,
    @IdRes val navigationId: Int,
    val requirement: OnboardingStepRequirement? = null,
)
