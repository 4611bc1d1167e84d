/*
 * Holds the server's reply to starting a triage. triageStatus is the only required key and fills
 * state, and isGoBackAllowed falls back to false when absent.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.selvilin.api.model.chat.ConversationDto

@JsonClass(generateAdapter = true)
@Keep
data class StartTriageResponse(
    @Json(name = "question") val question: TriageQuestionDto?,
    @Json(name = "triageStatus") val state: TriageState,
    @Json(name = "conversation") val conversation: ConversationDto?,
    @Json(name = "isGoBackAllowed") val isGoBackAllowed: Boolean = false,
    @Json(name = "popup") val popup: GenericDialogDto?,
)
