package nl.selvilin.ui.onboarding.gpoptionalonboarding.models

/**
 * A holiday visitor staying inside the Netherlands or outside it.
 */
enum class VacationType {
    VACATION_NL,
    VACATION_OTHER
}
