/*
 * Passes every analytics call on to both the Matomo and the Appcenter implementation, in that
 * order, with the same arguments. No call is filtered or changed. An exception from the Matomo
 * call stops the Appcenter call for that event.
 */
package nl.selvilin.analytics

import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventCategory

/**
 * [Analytics] implementation in the application layer.
 *
 * @property matomoAnalytics Matomo analytics implementation
 * @property appcenterAnalytics Appcenter analytics implementation
 */
class SelvilinAnalytics internal constructor(
    private val matomoAnalytics: MatomoAnalytics,
    private val appcenterAnalytics: AppcenterAnalytics
) : Analytics {

    override fun logEvent(event: AnalyticsEvent) {
        matomoAnalytics.logEvent(event)
        // Appcenter still gets the event even when Matomo drops it for having a non-Float first
        // param value.
        appcenterAnalytics.logEvent(event)
    }

    override fun logDynamicNameEvent(category: EventCategory, eventName: String) {
        matomoAnalytics.logDynamicNameEvent(category, eventName)
        appcenterAnalytics.logDynamicNameEvent(category, eventName)
    }

    override fun logUrlEvent(url: String) {
        matomoAnalytics.logUrlEvent(url)
        appcenterAnalytics.logUrlEvent(url)
    }

    override fun logScreenView(screenName: String) {
        matomoAnalytics.logScreenView(screenName)
        appcenterAnalytics.logScreenView(screenName)
    }

    override fun logSearchKey(searchKey: String, event: AnalyticsEvent, count: Int) {
       // Matomo turns this one call into two of its own hits.
       matomoAnalytics.logSearchKey(searchKey, event, count)
       appcenterAnalytics.logSearchKey(searchKey, event, count)
    }

}
