/*
 * Fetches the Ukrainian destination list from the general practice provider. The provider's Single
 * is returned without filtering or mapping.
 */
package nl.selvilin.domain.usecase.gp

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.gp.VacationDestination
import nl.selvilin.domain.repository.GeneralPracticeProvider

class GetUkrainianDestinationsUseCase(
    private val generalPracticeProvider: GeneralPracticeProvider,
) {

    operator fun invoke(): Single<List<VacationDestination>> = generalPracticeProvider.getUkrainianDestination()
}
