/*
 * Completes when SelfTestProvider.removeTrajectoryFromDao does; it takes no id, so the provider
 * chooses what is removed.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.selftest.repository.SelfTestProvider

class RemoveTrajectoryFromDaoUseCase(
    private val selfTestProvider: SelfTestProvider
) {
    operator fun invoke(): Completable = selfTestProvider.removeTrajectoryFromDao()
}
