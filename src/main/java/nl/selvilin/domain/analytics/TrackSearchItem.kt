/*
 * Pairs a search key with the number of items counted for it.
 */
package nl.selvilin.domain.analytics

data class TrackSearchItem(
    val searchKey: String,
    val itemCount: Int
)
