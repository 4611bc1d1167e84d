/*
 * Holds the self-test result: an integer score for the general question and the list of
 * per-problem-area results.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true) @Keep data class SelfTestResultRemote(
    @Json(name = "generalQuestionScore") val generalQuestionScore: Int,
    @Json(name = "results") val results: List<ProblemAreaResultDto>,
)
