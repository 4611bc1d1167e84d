// Stand-in for org.matomo.sdk.TrackerBuilder (matomo-sdk-android, served only by JitPack, not by the
// registry): the settings of one tracker, for the Matomo server at apiUrl and the site siteId.
package org.matomo.sdk

class TrackerBuilder(
    val apiUrl: String,
    val siteId: Int,
    val trackerName: String,
) {

    fun build(matomo: Matomo): Tracker = Tracker(matomo, this)

    companion object {
        private const val DEFAULT_TRACKER_NAME = "Default Tracker"

        @JvmStatic
        fun createDefault(apiUrl: String, siteId: Int): TrackerBuilder =
            TrackerBuilder(apiUrl, siteId, DEFAULT_TRACKER_NAME)
    }
}
