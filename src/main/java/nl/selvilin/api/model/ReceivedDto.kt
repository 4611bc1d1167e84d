package nl.selvilin.api.model

import androidx.annotation.Keep

/**
 * Sent on the conversation topic when [userId] has received the messages up to [receivedAt].
 */
@Keep
data class ReceivedDto(
    val userId: String,
    val receivedAt: String
) : WebSocketEvent(userId)
