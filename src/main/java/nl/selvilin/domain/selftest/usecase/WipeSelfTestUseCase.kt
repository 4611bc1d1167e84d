/*
 * Closes the self-test trajectory through the self-test provider and, only once that completes
 * without error, wipes the self-test from the session provider.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.selftest.repository.MentalSessionProvider
import nl.selvilin.domain.selftest.repository.SelfTestProvider

class WipeSelfTestUseCase(
    private val sessionProvider: MentalSessionProvider,
    private val selfTestRepository: SelfTestProvider,
) {
    operator fun invoke(): Completable =
        selfTestRepository.closeTrajectory().doOnComplete {
            sessionProvider.wipeSelfTest()
        }
}
