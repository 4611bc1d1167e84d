/*
 * State of the identity-form request: Idle, Loading, Success or Error, none of which carries data.
 */
package nl.selvilin.ui.confirmId

sealed class ConfirmIdRequestStatus {
    object Idle : ConfirmIdRequestStatus()
    object Loading : ConfirmIdRequestStatus()
    object Success : ConfirmIdRequestStatus()
    object Error : ConfirmIdRequestStatus()
}
