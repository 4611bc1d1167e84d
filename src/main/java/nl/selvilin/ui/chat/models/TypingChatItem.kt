/*
 * Chat list entry showing who is typing, stamped with date.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

data class TypingChatItem(
  val date: LocalDateTime,
  val senderName: String
) : ChatItem(date) {

  private val type: MessageType = MessageType.TYPING
}
