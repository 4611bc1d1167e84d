package nl.selvilin.ui.utilities.extensions

import io.reactivex.rxjava3.core.Single

import nl.selvilin.domain.model.UserCOVCheckFailedException
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.ui.mappers.mapToPresentation
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState

/**
 * The triage that a request starts, as the state of the questionnaire screen: Success with the
 * triage, or CovCheckFailed when the coverage check rejected the user. Other errors pass on.
 */
fun Single<DomainTriageModel>.toQuestionnaireState(): Single<QuestionnaireState> =
    map<QuestionnaireState> { QuestionnaireState.Success(it.mapToPresentation()) }
        .onErrorResumeNext { error ->
            if (error is UserCOVCheckFailedException) {
                Single.just(QuestionnaireState.CovCheckFailed)
            } else {
                Single.error(error)
            }
        }
