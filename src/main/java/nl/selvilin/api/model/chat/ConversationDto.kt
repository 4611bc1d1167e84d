/*
 * Conversation reference from the server, holding only its id.
 */
package nl.selvilin.api.model.chat

import androidx.annotation.Keep

@Keep
data class ConversationDto(
    val id: String
)
