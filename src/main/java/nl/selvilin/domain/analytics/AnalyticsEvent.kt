package nl.selvilin.domain.analytics

/**
 * The category defaults to null, and params are untyped pairs of any types.
 */
class AnalyticsEvent(
    val eventName: EventKey,
    val eventCategory: EventCategory? = null,
    vararg val params: Pair<*, *>
)
