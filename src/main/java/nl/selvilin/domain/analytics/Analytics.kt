package nl.selvilin.domain.analytics

/**
 * An analytics service that receives the app's events, screen views, opened links and searches.
 */
interface Analytics {

    fun logEvent(event: AnalyticsEvent)

    /**
     * An event whose name is built at run time, filed under [category].
     */
    fun logDynamicNameEvent(category: EventCategory, eventName: String)

    fun logUrlEvent(url: String)

    fun logScreenView(screenName: String)

    /**
     * A search for [searchKey] that found [count] items, from the screen that [event] names.
     */
    fun logSearchKey(searchKey: String, event: AnalyticsEvent, count: Int)
}
