package nl.selvilin.analytics

import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey

/**
 * Tracks what the user sees and does. View models take it by delegation.
 *
 * The optional String of the trackEvent forms is a name built at run time (for example a key's
 * value followed by a caretaker's name); it is sent instead of the key's own name, filed under the
 * key's category.
 */
interface PageTracker {

    fun trackEvent(event: AnalyticsEvent, category: String? = null)

    fun trackEvent(eventKey: EventKey, category: String? = null)

    fun trackPage(pageName: String)

    fun trackPage(pageName: PageName)

    fun trackUrl(url: String)
}
