/*
 * A response holding a user id, a conversation id and an API key, all required, with explicit JSON
 * names for Moshi.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MigrationResponse(
    @Json(name = "userId") val userId: String,
    @Json(name = "conversationId") val conversationId: String,
    @Json(name = "apiKey") val apiKey: String,
)
