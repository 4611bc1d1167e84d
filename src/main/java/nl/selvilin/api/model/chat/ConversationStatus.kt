/*
 * Status values a ConversationResponse reports for a conversation.
 */
package nl.selvilin.api.model.chat

import androidx.annotation.Keep

@Keep
enum class ConversationStatus {
    OPEN,
    ARCHIVED,
    CLOSED,
}
