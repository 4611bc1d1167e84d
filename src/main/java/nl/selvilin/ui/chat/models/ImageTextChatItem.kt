/*
 * A sent image together with a text message.
 */
package nl.selvilin.ui.chat.models

import android.net.Uri

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ChatMessageStatus

data class ImageTextChatItem(
    val uri: Uri,
    val message: String,
    val timeSent: LocalDateTime,
    var status: ChatMessageStatus
) : ChatItem(timeSent) {
    val type: MessageType = MessageType.IMAGE_TEXT
}
