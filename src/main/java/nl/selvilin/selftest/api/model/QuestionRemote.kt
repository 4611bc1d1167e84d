/*
 * Describes one question read from JSON. Code, title and type are required, while description,
 * bounds and the answer options under the "values" key may be null.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class QuestionRemote(
    @Json(name = "code") val code: String,
    @Json(name = "description") val description: String?,
    @Json(name = "maximum") val maximum: Int?,
    @Json(name = "minimum") val minimum: Int?,
    @Json(name = "title") val title: String,
    @Json(name = "type") val type: String,
    @Json(name = "values") val options: List<OptionsDto>?
)
