/*
 * Request body for SelfTestService.selectProblemArea, built by SelectedProblemArea.mapToRemote. It
 * carries the chosen area's code, its score and the general question score.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SelectedProblemAreaDto(
    @Json(name = "generalQuestionScore") val generalQuestionScore: Int,
    @Json(name = "problemAreaCode") val problemAreaCode: String,
    @Json(name = "score") val score: Int
)
