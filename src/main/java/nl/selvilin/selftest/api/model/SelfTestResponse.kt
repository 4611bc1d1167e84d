/*
 * Holds the self-test payload: introduction text (JSON key introductionText), one general question
 * and a list of problem areas.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep data class SelfTestResponse(
    @Json(name = "introductionText") val selfTestIntroduction: String,
    @Json(name = "generalQuestion") val generalQuestion: QuestionRemote,
    @Json(name = "problemAreas") val problemAreas: List<ProblemAreaDto>,
)
