/*
 * Lists the contracted practices via getContractedPractices; GetAllGeneralPracticesUseCase uses
 * getAllPractices on the same provider for the full list.
 */
package nl.selvilin.domain.usecase.gp

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.repository.GeneralPracticeProvider

class GetContractedGeneralPracticesUseCase(
    private val generalPracticeProvider: GeneralPracticeProvider,
) {

    operator fun invoke(): Single<List<GeneralPractice>> = generalPracticeProvider.getContractedPractices()
}
