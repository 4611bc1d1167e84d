package nl.selvilin.api.model

import androidx.annotation.Keep

/**
 * Sent on the conversation topic when [userId] has read the conversation up to [readAt].
 */
@Keep
data class ReadEventDto(
    val userId: String,
    val readAt: String
) : WebSocketEvent(userId)
