// Stand-in for org.matomo.sdk.extra.TrackHelper (matomo-sdk-android, served only by JitPack, not by the
// registry): builders for event, screen and site search hits, sent to a Tracker with `with`.
package org.matomo.sdk.extra

import org.matomo.sdk.TrackMe
import org.matomo.sdk.Tracker

/**
 * Each hit here starts from an empty TrackMe, since this stub has only the no-argument track();
 * the library also offers track(TrackMe), which starts every hit from a given base hit.
 */
class TrackHelper private constructor() {

    fun event(category: String, action: String): EventBuilder = EventBuilder(category, action)

    fun screen(path: String): Screen = Screen(path)

    fun search(keyword: String): Search = Search(keyword)

    abstract class BaseEvent {
        abstract fun build(): TrackMe

        fun with(tracker: Tracker) {
            tracker.track(build())
        }
    }

    class EventBuilder internal constructor(
        private val category: String,
        private val action: String,
    ) : BaseEvent() {
        private var name: String? = null
        private var value: Float? = null

        fun name(name: String?): EventBuilder = apply { this.name = name }

        fun value(value: Float?): EventBuilder = apply { this.value = value }

        override fun build(): TrackMe = TrackMe()
            .set("e_c", category)
            .set("e_a", action)
            .set("e_n", name)
            .set("e_v", value?.toString())
    }

    class Screen internal constructor(private val path: String) : BaseEvent() {
        override fun build(): TrackMe = TrackMe().set("url", path)
    }

    class Search internal constructor(private val keyword: String) : BaseEvent() {
        private var category: String? = null
        private var count: Int? = null

        fun category(category: String?): Search = apply { this.category = category }

        fun count(count: Int?): Search = apply { this.count = count }

        override fun build(): TrackMe = TrackMe()
            .set("search", keyword)
            .set("search_cat", category)
            .set("search_count", count?.toString())
    }

    companion object {
        @JvmStatic
        fun track(): TrackHelper = TrackHelper()
    }
}
