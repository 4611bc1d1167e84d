/*
 * A plain text message from a named sender, timed by when it was received.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

data class ReceivedChatItem(
    val message: String,
    val timeReceived: LocalDateTime,
    var senderName: String
) : ChatItem(timeReceived) {
    val type: MessageType = MessageType.RECEIVED
}
