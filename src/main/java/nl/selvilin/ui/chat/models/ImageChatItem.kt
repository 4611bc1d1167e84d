/*
 * A sent image entry, given by its Uri and send time, whose status is the only field that can
 * change.
 */
package nl.selvilin.ui.chat.models

import android.net.Uri

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ChatMessageStatus

data class ImageChatItem(
    val uri: Uri,
    val timeSent: LocalDateTime,
    var status: ChatMessageStatus
) : ChatItem(timeSent) {
    val type: MessageType = MessageType.IMAGE
}
