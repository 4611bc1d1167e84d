/*
 * States of closing a trajectory: TrajectoryViewModel.closeTrajectory sets Loading, then Success
 * or Error.
 */
package nl.selvilin.selftest.selftest.advice

sealed class CloseTrajectoryRequestStatus {
    object Idle : CloseTrajectoryRequestStatus()
    object Loading : CloseTrajectoryRequestStatus()
    data class Error(val error: Throwable) : CloseTrajectoryRequestStatus()
    object Success : CloseTrajectoryRequestStatus()
}
