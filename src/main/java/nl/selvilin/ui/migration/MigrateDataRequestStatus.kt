/*
 * The request lifecycle: idle, loading, success, or error holding the throwable.
 */
package nl.selvilin.ui.migration

sealed class MigrateDataRequestStatus {
    object Idle : MigrateDataRequestStatus()
    object Loading : MigrateDataRequestStatus()
    object Success : MigrateDataRequestStatus()
    data class Error(val error: Throwable) : MigrateDataRequestStatus()
}
