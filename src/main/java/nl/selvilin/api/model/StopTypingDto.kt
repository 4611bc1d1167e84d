/*
 * Payload of the stopTyping field of a WebSocketResponse, holding only the user id.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class StopTypingDto(
    val userId: String
) : WebSocketEvent(userId)
