package nl.selvilin.selftest.selftest

sealed class SubmitSelfTestRequestStatus {
    object Idle : SubmitSelfTestRequestStatus()
    object Loading : SubmitSelfTestRequestStatus()
    data class Error(val error: Throwable) : SubmitSelfTestRequestStatus()

    /**
     * Problem areas were found; the results screen lets the user choose one.
     */
    object Problematic : SubmitSelfTestRequestStatus()

    /**
     * No problem areas; [advice] is the advice text to show.
     */
    data class Healthy(val advice: String) : SubmitSelfTestRequestStatus()
}
