/*
 * States of a problem-area selection request; only the outcome states carry data: the thrown
 * error, a trajectory id, or advice text.
 */
package nl.selvilin.selftest.selftest

sealed class SelectProblemAreaRequestStatus {
    object Idle : SelectProblemAreaRequestStatus()
    object Loading : SelectProblemAreaRequestStatus()
    data class Error(val error: Throwable) : SelectProblemAreaRequestStatus()
    data class Success(val trajectoryId: Long) : SelectProblemAreaRequestStatus()
    data class NoTrajectory(val advice: String) : SelectProblemAreaRequestStatus()
}
