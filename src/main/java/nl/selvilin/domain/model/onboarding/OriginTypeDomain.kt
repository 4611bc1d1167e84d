package nl.selvilin.domain.model.onboarding

/**
 * How the user came to the service: through a GP, a GP centre, a holiday, as a Ukrainian refugee,
 * or otherwise.
 */
enum class OriginTypeDomain {
    GP,
    GP_CENTER,
    VACATION_OTHER,
    VACATION_NL,
    UKRAINIAN,
    OTHERS
}
