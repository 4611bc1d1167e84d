/*
 * Sends the chosen problem area to SelfTestProvider.selectProblemArea and emits the Trajectory it
 * returns; SelectNoProblemAreaUseCase covers the case where none is chosen.
 */
package nl.selvilin.domain.selftest.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.domain.selftest.selftest.model.SelectedProblemArea
import nl.selvilin.domain.selftest.selftest.model.Trajectory

class SelectProblemAreaUseCase(
    private val selfTestProvider: SelfTestProvider
) {
    operator fun invoke(selectedProblemArea: SelectedProblemArea): Single<Trajectory> =
        selfTestProvider.selectProblemArea(selectedProblemArea)
}
