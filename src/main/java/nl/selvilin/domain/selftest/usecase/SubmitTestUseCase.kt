/*
 * Submits the answers to a self-test through SelfTestProvider.submitSelfTest and emits the
 * SelfTestResult the provider returns, with nothing added here.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.domain.selftest.selftest.model.SelfTestAnswer
import nl.selvilin.domain.selftest.selftest.model.SelfTestResult

class SubmitTestUseCase(
    private val selfTestProvider: SelfTestProvider
) {
    operator fun invoke(answer: SelfTestAnswer): Single<SelfTestResult> = selfTestProvider.submitSelfTest(answer)
}
