package nl.selvilin.ui.triage.questionnaire.stepmodels

import android.os.Parcelable

/**
 * The answer of one triage step: type is the answer type the server expects for the question
 * type (DomainTriageQuestionType.answerType), answer the value sent with it.
 */
interface TriageStepAnswer : Parcelable {
    val type: String
    val answer: Any?
}
