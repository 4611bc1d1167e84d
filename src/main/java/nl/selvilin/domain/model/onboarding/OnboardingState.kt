package nl.selvilin.domain.model.onboarding

/**
 * Stored by name, so the names must not change.
 */
enum class OnboardingState {
    FRESH_USER,
    NOTIFICATION,
    PINCODE,
    BASIC_FORM,
    EXTRA_USER_INFORMATION,
    TRIAL_SETUP,
    MIGRATION,
    DONE
}
