package nl.selvilin.config

/**
 * The fields that the basic information form can gather during onboarding.
 */
enum class OnboardingFields {
    NAME,
    SURNAME,
    GENDER,
    AGE,
    INSURANCE
}
