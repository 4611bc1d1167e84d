/*
 * A plain text message sent from this side, timed by its send time, with a status that can be
 * changed in place.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ChatMessageStatus

data class SentChatItem(
    val message: String,
    val timeSent: LocalDateTime,
    var status: ChatMessageStatus
) : ChatItem(timeSent) {
    val type: MessageType = MessageType.SENT
}
