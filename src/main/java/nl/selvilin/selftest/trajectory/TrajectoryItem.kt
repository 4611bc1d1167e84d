/*
 * Holds one trajectory's id, title and whether it is closed.
 */
package nl.selvilin.selftest.trajectory

data class TrajectoryItem(val id: Long, val title: String, val isClosed: Boolean)
