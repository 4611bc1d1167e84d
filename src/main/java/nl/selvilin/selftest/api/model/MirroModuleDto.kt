/*
 * Moshi model of a Mirro module. The generated adapter rejects JSON that lacks any non-null field,
 * so only link may be missing or null.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MirroModuleDto(
    @Json(name = "title") val title: String,
    @Json(name = "shortDescription") val shortDescription: String,
    @Json(name = "longDescription") val longDescription: String,
    @Json(name = "link") val link: String?,
    @Json(name = "blogId") val blogId: Int
)
