package nl.selvilin.domain.selftest.selftest.model

/**
 * How serious the complaints in a problem area are.
 */
enum class SelfTestSeverity {
    NONE, MILD, MODERATE, SEVERE
}
