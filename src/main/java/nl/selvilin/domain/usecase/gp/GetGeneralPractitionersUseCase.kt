/*
 * Gets the general practitioners of one practice by its id. It returns the provider's Single
 * unchanged, so any provider error reaches the caller as is.
 */
package nl.selvilin.domain.usecase.gp

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.repository.GeneralPracticeProvider

class GetGeneralPractitionersUseCase(
    private val generalPracticeProvider: GeneralPracticeProvider,
) {

    operator fun invoke(practiceId: String): Single<List<GeneralPractitioner>> =
        generalPracticeProvider.getGeneralPractitioners(practiceId)
}
