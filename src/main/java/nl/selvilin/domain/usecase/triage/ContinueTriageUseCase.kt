/*
 * Resumes the running triage through the triage provider, yielding the next triage model.
 */
package nl.selvilin.domain.usecase.triage

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.TriageProvider

class ContinueTriageUseCase(
    private val triageProvider: TriageProvider,
) {

    operator fun invoke(): Single<DomainTriageModel> = triageProvider.continueTriage()
}
