/*
 * Holds one triage answer as read from JSON; id, answerText and answerKey are required, while the
 * other fields may be null or absent.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TriageAnswerDto(
    @Json(name = "id") val id: Int,
    @Json(name = "answerText") val answerText: String,
    @Json(name = "answerKey") val answerKey: String,
    @Json(name = "alternativeNames") val synonyms: List<String>?,
    @Json(name = "action") val action: String?,
    @Json(name = "urgency") val urgency: Int?,
    @Json(name = "answerDescription") val answerDescription: String?
)
