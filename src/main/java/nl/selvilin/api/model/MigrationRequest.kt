/*
 * A request carrying an optional user id and conversation id, with JSON names set explicitly for
 * Moshi.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MigrationRequest(
    @Json(name = "userId") val userId: String?,
    @Json(name = "conversationId") val conversationId: String?,
)
