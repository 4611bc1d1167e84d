/*
 * Submits a triage answer and returns the next step. The answer is typed Any and reaches the
 * provider untouched.
 */
package nl.selvilin.domain.usecase.triage

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.TriageProvider

class SubmitTriageAnswerUseCase(
    private val triageProvider: TriageProvider,
) {

    operator fun invoke(questionId: String, type: String, answer: Any): Single<DomainTriageModel> =
        triageProvider.getNextQuestion(questionId, type, answer)
}
