/*
 * A chat entry marking a date, which also serves as its time.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

data class DateChatItem(
    val date: LocalDateTime
) : ChatItem(date) {
    val type: MessageType = MessageType.DATE
}
