package nl.selvilin.ui.migration

/**
 * The state of deleting the old app's data from the migration screen.
 */
sealed class WipeDataRequestStatus {
    object Idle : WipeDataRequestStatus()
    object Success : WipeDataRequestStatus()
    data class Error(val error: Throwable) : WipeDataRequestStatus()
}
