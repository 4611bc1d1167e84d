// Stand-in for org.matomo.sdk.Tracker (matomo-sdk-android, served only by JitPack, not by the registry):
// a plain stand-in for the analytics service. Hits are kept in memory (the latest MAX_HITS) and logged;
// nothing is sent, as no analytics server is reachable here.
package org.matomo.sdk

import android.util.Log

class Tracker internal constructor(
    val matomo: Matomo,
    private val builder: TrackerBuilder,
) {
    private val hits = ArrayDeque<TrackMe>()

    val apiUrl: String get() = builder.apiUrl
    val siteId: Int get() = builder.siteId
    val name: String get() = builder.trackerName

    fun track(trackMe: TrackMe): Tracker {
        trackMe.set("idsite", siteId.toString())
        trackMe.set("rec", "1")
        synchronized(hits) {
            hits.addLast(trackMe)
            while (hits.size > MAX_HITS) hits.removeFirst()
        }
        Log.d(LOG_TAG, "$name: $trackMe")
        return this
    }

    /**
     * The hits tracked so far, oldest first.
     */
    fun getTrackedHits(): List<TrackMe> = synchronized(hits) { hits.toList() }

    private companion object {
        const val LOG_TAG = "MatomoTracker"
        const val MAX_HITS = 500
    }
}
