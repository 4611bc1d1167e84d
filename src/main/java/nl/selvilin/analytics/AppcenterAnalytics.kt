/*
 * Turns the app's analytics calls into App Center trackEvent calls, each with a flat
 * String-to-String property map. Full events carry their category plus every parameter, while the
 * dynamic, URL, screen and search forms send fixed property names from the companion object.
 */
package nl.selvilin.analytics

import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventCategory
import nl.selvilin.domain.analytics.EventParam
import com.microsoft.appcenter.analytics.Analytics as AppCenterAnalyticsSdk

/**
 * [Analytics] implementation that sends events to App Center. While App Center is not started, the
 * SDK drops the events.
 */
class AppcenterAnalytics : Analytics {

    override fun logEvent(event: AnalyticsEvent) {
        val properties = mutableMapOf<String, String>()
        // An event without its own category falls back to the category looked up from its name, so
        // the category property is always present.
        properties[PROPERTY_CATEGORY] =
            (event.eventCategory ?: EventCategory.getCategory(event.eventName)).value
        event.params.forEach { (key, value) ->
            val name = (key as? EventParam)?.value ?: key.toString()
            properties[name] = value.toString()
        }
        AppCenterAnalyticsSdk.trackEvent(event.eventName.value, properties)
    }

    override fun logDynamicNameEvent(category: EventCategory, eventName: String) {
        AppCenterAnalyticsSdk.trackEvent(eventName, mapOf(PROPERTY_CATEGORY to category.value))
    }

    override fun logUrlEvent(url: String) {
        AppCenterAnalyticsSdk.trackEvent(EventCategory.OPEN_URL.value, mapOf(PROPERTY_URL to url))
    }

    override fun logScreenView(screenName: String) {
        AppCenterAnalyticsSdk.trackEvent(EVENT_SCREEN_VIEW, mapOf(PROPERTY_SCREEN to screenName))
    }

    override fun logSearchKey(searchKey: String, event: AnalyticsEvent, count: Int) {
        AppCenterAnalyticsSdk.trackEvent(
            event.eventName.value,
            mapOf(PROPERTY_SEARCH_KEY to searchKey, PROPERTY_COUNT to count.toString())
        )
    }

    private companion object {
        const val EVENT_SCREEN_VIEW = "screen-view"
        const val PROPERTY_CATEGORY = "category"
        const val PROPERTY_URL = "url"
        const val PROPERTY_SCREEN = "screen"
        const val PROPERTY_SEARCH_KEY = "search-key"
        const val PROPERTY_COUNT = "count"
    }
}
