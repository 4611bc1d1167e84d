/*
 * Moshi model of a problem area with its code, its QuestionRemote list and its Mirro module. All
 * three are required.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProblemAreaDto(
    @Json(name = "code") val code: String,
    @Json(name = "questions") val questions: List<QuestionRemote>,
    @Json(name = "mirroModule") val mirroModule: MirroModuleDto
)
