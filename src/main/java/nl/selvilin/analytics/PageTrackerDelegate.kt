package nl.selvilin.analytics

import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventCategory
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.smartlook.SmartLookService

/**
 * The [PageTracker] that view models delegate to. Everything goes to [analytics].
 *
 * @property smartLookService the session recorder; it only masks views, so no page events go to it.
 */
class PageTrackerDelegate(
    private val analytics: Analytics,
    private val smartLookService: SmartLookService,
) : PageTracker {

    override fun trackEvent(event: AnalyticsEvent, category: String?) {
        if (category == null) {
            analytics.logEvent(event)
        } else {
            analytics.logDynamicNameEvent(
                event.eventCategory ?: EventCategory.getCategory(event.eventName),
                category
            )
        }
    }

    override fun trackEvent(eventKey: EventKey, category: String?) {
        if (category == null) {
            analytics.logEvent(AnalyticsEvent(eventKey))
        } else {
            analytics.logDynamicNameEvent(EventCategory.getCategory(eventKey), category)
        }
    }

    override fun trackPage(pageName: String) = analytics.logScreenView(pageName)

    override fun trackPage(pageName: PageName) = analytics.logScreenView(pageName.value)

    override fun trackUrl(url: String) = analytics.logUrlEvent(url)
}
