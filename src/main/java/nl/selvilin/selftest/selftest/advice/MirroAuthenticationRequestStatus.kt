package nl.selvilin.selftest.selftest.advice

sealed class MirroAuthenticationRequestStatus {
    object Idle : MirroAuthenticationRequestStatus()
    object Loading : MirroAuthenticationRequestStatus()
    data class Error(val error: Throwable) : MirroAuthenticationRequestStatus()

    /**
     * [url] is the authenticated Mirro address to open.
     */
    data class Success(val url: String) : MirroAuthenticationRequestStatus()
}
