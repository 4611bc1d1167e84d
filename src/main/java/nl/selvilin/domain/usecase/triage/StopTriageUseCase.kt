/*
 * Ends a triage through the triage provider with the question id, a chat request flag and a stop
 * reason. The optional free-text reason defaults to null, and all values are passed on unchanged.
 */
package nl.selvilin.domain.usecase.triage

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.triage.StopTriageReason
import nl.selvilin.domain.repository.TriageProvider

class StopTriageUseCase(
    private val triageProvider: TriageProvider,
) {

    operator fun invoke(
        questionId: String?,
        requestChat: Boolean,
        stopTriageReason: StopTriageReason,
        reason: String? = null
    ): Completable = triageProvider.stopTriage(questionId, requestChat, stopTriageReason, reason)
}
