/*
 * Debounces search analytics. A call schedules the key, event and item count to be logged 1500 ms
 * later on the Android main thread. Each new call disposes the pending log first, so only the last
 * call in a quick burst is logged.
 */
package nl.selvilin.domain.usecase.analytics

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import nl.selvilin.domain.analytics.Analytics
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.TrackSearchItem

class TrackSearchEventUseCase(
    private val analyticsProvider: Analytics,
) {

    var disposable: Disposable? = null

    operator fun invoke(trackSearchItem: TrackSearchItem, event: AnalyticsEvent) {
        disposable?.dispose()
        // An empty key still cancels the pending log but schedules nothing in its place.
        if (trackSearchItem.searchKey.isNotEmpty()) {
            disposable = Single.just(trackSearchItem to event)
                .delay(SEARCH_DEBOUNCE_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe { (item, event) ->
                    analyticsProvider.logSearchKey(item.searchKey, event, item.itemCount)
                }
        }
    }

    companion object {
        private const val SEARCH_DEBOUNCE_MS = 1500L
    }
}
