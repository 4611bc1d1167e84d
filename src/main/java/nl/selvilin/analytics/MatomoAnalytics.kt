/*
 * Sends each domain analytics call to Matomo by building a hit with TrackHelper and sending it
 * through the injected tracker. Event hits take their category from the event when it has one and
 * otherwise derive it from the event name, so logEvent and logSearchKey group the same event the
 * same way.
 */
package nl.selvilin.analytics

import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventCategory
import nl.selvilin.domain.analytics.EventParam
import org.matomo.sdk.Tracker
import org.matomo.sdk.extra.TrackHelper

/**
 * Matomo Analytics implementation
 *
 * @param tracker reference to the specific tracker instance
 */
internal class MatomoAnalytics(private val tracker: Tracker) : Analytics {

    override fun logEvent(event: AnalyticsEvent) {
        // A null eventCategory falls back to the category that EventCategory.getCategory maps from
        // the event name.
        val category = event.eventCategory?.value ?: EventCategory.getCategory(event.eventName).value

        val trackHelper = TrackHelper.track().event(category, event.eventName.value)
        // Only the first param is read, and its key must be an EventParam or the cast throws
        // ClassCastException.
        if (event.params.isNotEmpty()) {
            val eventName = (event.params[0].first as EventParam).value
            val eventValue = event.params[0].second
            // For a non-Float value the method returns before calling with, so no hit at all is
            // sent for this event.
            if (eventValue is Float) {
                trackHelper.name(eventName).value(eventValue).with(tracker)
            } else {
                // Skip if it is not a Float because a Matomo event value can't be any other type
                return
            }
        } else {
            trackHelper.with(tracker)
        }
    }

    override fun logDynamicNameEvent(category: EventCategory, eventName: String) {
        TrackHelper.track().event(category.value, eventName).with(tracker)
    }

    override fun logUrlEvent(url: String) {
        TrackHelper.track().event(EventCategory.OPEN_URL.value, url).with(tracker)
    }

    override fun logScreenView(screenName: String) {
        TrackHelper.track().screen(screenName).with(tracker)
    }

    override fun logSearchKey(searchKey: String, event: AnalyticsEvent, count: Int) {
        val category = event.eventCategory?.value ?: EventCategory.getCategory(event.eventName).value
        // Two separate hits go out: an event named by the search key, and a site-search entry
        // whose category is the event name and whose count is the result count.
        TrackHelper.track().event(category, event.eventName.value).name(searchKey).with(tracker)
        TrackHelper.track().search(searchKey).category(event.eventName.value).count(count).with(tracker)
    }

}
