package nl.selvilin.domain.analytics

/**
 * The category defaults to null, and params are untyped pairs of any types. Callers name the key
 * either eventKey or key (the latter with params only).
 */
class AnalyticsEvent(
    eventKey: EventKey,
    val eventCategory: EventCategory? = null,
    vararg val params: Pair<*, *>
) {
    val eventName: EventKey = eventKey

    constructor(key: EventKey, vararg params: Pair<*, *>) : this(key, null, *params)
}
