/*
 * Carries one problem area code with its integer score, mapped to JSON keys of the same names.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProblemAreaResultDto(
    @Json(name = "problemAreaCode") val problemAreaCode: String,
    @Json(name = "score") val score: Int
)
