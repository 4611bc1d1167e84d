package nl.selvilin.domain.model.onboarding

/**
 * A condition an onboarding step needs before it is shown.
 */
enum class OnboardingStepRequirement {
    NEEDS_TRIAL
}
