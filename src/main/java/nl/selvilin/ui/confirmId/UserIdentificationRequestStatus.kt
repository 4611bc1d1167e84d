/*
 * Models the states of loading the user's identification data: idle, loading, success carrying the
 * data, or error carrying the failure.
 */
package nl.selvilin.ui.confirmId

import nl.selvilin.domain.model.identification.IdentificationInfo

sealed class UserIdentificationRequestStatus {
    object Idle : UserIdentificationRequestStatus()
    object Loading : UserIdentificationRequestStatus()
    data class Success(val data: IdentificationInfo) : UserIdentificationRequestStatus()
    data class Error(val error: Throwable) : UserIdentificationRequestStatus()
}
