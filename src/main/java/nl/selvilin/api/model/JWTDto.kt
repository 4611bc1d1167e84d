package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Token answer of the auth endpoint; expiresIn is required, accessToken may be absent.
 */
@Keep
@JsonClass(generateAdapter = true)
data class JWTDto(
    @Json(name = "accessToken") val accessToken: String?,
    @Json(name = "expiresIn") val expiresIn: Long,
)
