package nl.selvilin.domain.usecase.triage

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.TriageProvider

class SubmitImageAnswerUseCase(
    private val triageProvider: TriageProvider,
) {

    /**
     * Answers a photo question; the images uploaded for it are sent along.
     */
    operator fun invoke(questionId: String, type: String, answer: String): Single<DomainTriageModel> =
        triageProvider.getNextQuestionImage(questionId, type, answer)
}
