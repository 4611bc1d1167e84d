/*
 * States of a profile request: idle, loading, success with the UserProfile, or error with its
 * Throwable.
 */
package nl.selvilin.ui.profile.userInformation

import nl.selvilin.domain.model.profile.UserProfile

sealed class ProfileRequestStatus {
    object Idle : ProfileRequestStatus()
    object Loading : ProfileRequestStatus()
    data class Success(val data: UserProfile) : ProfileRequestStatus()
    data class Error(val error: Throwable) : ProfileRequestStatus()
}
