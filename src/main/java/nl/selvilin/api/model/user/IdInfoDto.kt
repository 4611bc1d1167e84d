/*
 * Holds identity details read from JSON by Moshi. idNumber and idType must be present and
 * non-null, while the four other fields may be missing or null.
 */
package nl.selvilin.api.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
@Keep
data class IdInfoDto(
    @Json(name = "birthDate") val birthDate: LocalDateTime?,
    @Json(name = "bsn") val bsn: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "idNumber") val idNumber: String,
    @Json(name = "idType") val idType: IdType,
    @Json(name = "lastName") val lastName: String?
)
