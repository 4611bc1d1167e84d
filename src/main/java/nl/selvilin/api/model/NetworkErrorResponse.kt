/*
 * Describes an error body with an optional error code, a required message, a numeric status and a
 * timestamp, all under explicit JSON names.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@Keep
@JsonClass(generateAdapter = true)
data class NetworkErrorResponse(
    @Json(name = "errorCode") val errorCode: ErrorCode?,
    @Json(name = "message") val message: String,
    @Json(name = "status") val status: Int,
    @Json(name = "timestamp") val timestamp: LocalDateTime
)
