package nl.selvilin.ui.home.privacypolicy.model

/**
 * The state of accepting a new privacy statement.
 */
sealed class UpdatePrivacyStatus {
    object Idle : UpdatePrivacyStatus()
    object Loading : UpdatePrivacyStatus()
    object Success : UpdatePrivacyStatus()
    object Error : UpdatePrivacyStatus()
}
