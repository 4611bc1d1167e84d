/*
 * States of loading the trajectory list. There is no Loading state, and Success carries the items
 * to show.
 */
package nl.selvilin.selftest.trajectory

sealed class GetAllTrajectoriesRequestStatus {
    object Idle : GetAllTrajectoriesRequestStatus()
    data class Error(val error: Throwable) : GetAllTrajectoriesRequestStatus()
    data class Success(val trajectoryList: List<TrajectoryItem>) : GetAllTrajectoriesRequestStatus()
}
