/*
 * Two invoke overloads over SelfTestProvider: with no argument it reads the current trajectory,
 * with an id it reads that one.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.domain.selftest.selftest.model.Trajectory

class GetTrajectoryUseCase(
    private val selfTestProvider: SelfTestProvider
) {
    /**
     * Without an id: the current (open) trajectory.
     */
    operator fun invoke(): Single<Trajectory> = selfTestProvider.getCurrentTrajectory()

    /**
     * Fetches one trajectory by its Long id.
     */
    operator fun invoke(id: Long): Single<Trajectory> = selfTestProvider.getTrajectory(id)
}
