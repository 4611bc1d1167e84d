/*
 * Starts a triage through the triage provider; the entry point may be null and is passed on
 * unchanged.
 */
package nl.selvilin.domain.usecase.triage

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.TriageProvider

class StartTriageUseCase(
    private val triageProvider: TriageProvider,
) {

    operator fun invoke(entryPoint: String?): Single<DomainTriageModel> = triageProvider.startTriage(entryPoint)
}
