/*
 * Holds one answer for the question whose code is sent as questionCode, with nullable boolean,
 * slider and single-choice fields for the answer value.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuestionnaireAnswerDto(
    @Json(name = "questionCode") val id: String,
    @Json(name = "booleanAnswer") val booleanAnswer: Boolean?,
    @Json(name = "sliderAnswer") val sliderAnswer: Int?,
    @Json(name = "singleChoiceAnswerCode") val choiceCode: String?
)
