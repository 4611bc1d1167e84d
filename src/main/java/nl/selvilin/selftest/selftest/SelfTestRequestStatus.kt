package nl.selvilin.selftest.selftest

import nl.selvilin.domain.selftest.selftest.model.SelfTest

/**
 * Four states of a self-test request. Success holds the loaded SelfTest and Error holds the thrown
 * cause.
 */
sealed class SelfTestRequestStatus {
    object Idle : SelfTestRequestStatus()
    object Loading : SelfTestRequestStatus()
    data class Success(val data: SelfTest) : SelfTestRequestStatus()
    data class Error(val error: Throwable) : SelfTestRequestStatus()
}
