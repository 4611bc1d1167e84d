/*
 * Moshi-parsed Mirro authentication reply holding a url and expiresIn. @Keep keeps the class when
 * code is shrunk.
 */
package nl.selvilin.selftest.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MirroAuthDto(
    @Json(name = "url") val url: String,
    @Json(name = "expiresIn") val expiresIn: Int
)
