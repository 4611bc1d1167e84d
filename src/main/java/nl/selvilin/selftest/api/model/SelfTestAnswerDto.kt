/*
 * Request body for SelfTestService.submitSelfTest, with all questionnaire answers wrapped in one
 * answers array.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SelfTestAnswerDto(
    @Json(name = "answers") val answers: List<QuestionnaireAnswerDto>
)
