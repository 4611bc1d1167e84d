/*
 * Unlike CloseCurrentAndGetSelfTestUseCase, this only asks SelfTestProvider.getSelfTest and closes
 * nothing first.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.domain.selftest.selftest.model.SelfTest

class GetSelfTestUseCase(
    private val selfTestProvider: SelfTestProvider
) {
    operator fun invoke(): Single<SelfTest> = selfTestProvider.getSelfTest()
}
