/*
 * Carries the triage server's reply to an answer: next question, progress, action, urgency, echoed
 * answer and popup, each nullable. isGoBackAllowed falls back to false when its key is absent.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TriageNextQuestionDto(
    @Json(name = "nextQuestion") val question: TriageQuestionDto?,

    @Json(name = "progress") val progress: Double?,
    @Json(name = "action") val action: TriageActionType?,
    @Json(name = "urgency") val urgency: Int?,
    @Json(name = "nextAnswer") val previousAnswer: TriagePreviousAnswerDto?,
    @Json(name = "isGoBackAllowed") val isGoBackAllowed: Boolean = false,
    @Json(name = "popup") val popup: GenericDialogDto?,
)
