package nl.selvilin.domain.analytics

/**
 * Names of the values an [AnalyticsEvent] can carry in its params.
 */
enum class EventParam(val value: String) {
    ATTEMPTS("attempts")
}
