/*
 * A Moshi-generated adapter maps JSON to this outcome entry, with the JSON key text filling
 * description; @Keep shields the class from code shrinking.
 */
package nl.selvilin.domain.selftest.selftest.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OutcomeModule(
    @Json(name = "title") val title: String,
    @Json(name = "text") val description: String,
    @Json(name = "link") var link: String?,
    @Json(name = "linkText") val linkText: String?
)
