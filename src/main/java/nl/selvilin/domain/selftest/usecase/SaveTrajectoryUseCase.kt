/*
 * Stores a trajectory built from an advice and a Mirro module through
 * SelfTestProvider.saveTrajectory, emitting the Long the provider returns, the type
 * GetTrajectoryUseCase's id overload accepts.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.domain.selftest.selftest.model.Advice
import nl.selvilin.domain.selftest.selftest.model.MirroModule

class SaveTrajectoryUseCase(
    private val selfTestProvider: SelfTestProvider
) {
    operator fun invoke(advice: Advice, mirroModule: MirroModule): Single<Long> =
        selfTestProvider.saveTrajectory(advice, mirroModule)
}
