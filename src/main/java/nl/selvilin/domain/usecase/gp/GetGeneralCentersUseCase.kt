/*
 * Fetches the GP centres a user can choose at registration from
 * GeneralPracticeProvider.getCenters, as a one-shot Single.
 */
package nl.selvilin.domain.usecase.gp

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.repository.GeneralPracticeProvider

class GetGeneralCentersUseCase(
    private val generalPracticeProvider: GeneralPracticeProvider,
) {

    operator fun invoke(): Single<List<GeneralCenter>> = generalPracticeProvider.getCenters()
}
