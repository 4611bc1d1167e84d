/*
 * Payload of the startTyping field of a WebSocketResponse, holding only the user id.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep

@Keep
data class StartTypingDto(
    val userId: String
) : WebSocketEvent(userId)
