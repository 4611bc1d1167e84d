/*
 * Passes each analytics event to Analytics.logEvent; it returns nothing, so there is no result to
 * subscribe to.
 */
package nl.selvilin.domain.usecase.analytics

import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.analytics.AnalyticsEvent

class TrackEventUseCase(
    private val analyticsProvider: Analytics,
) {

    operator fun invoke(analyticsEvent: AnalyticsEvent) {
        analyticsProvider.logEvent(analyticsEvent)
    }
}
