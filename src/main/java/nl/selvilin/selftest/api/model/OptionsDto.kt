/*
 * Moshi model of one answer option. Code and title are required, while a missing score or
 * skipEnabled is read as null.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OptionsDto(
    @Json(name = "code") val code: String,
    @Json(name = "title") val title: String,
    @Json(name = "score") val score: Int?,
    @Json(name = "skipEnabled") val skipEnabled: Boolean?
)
