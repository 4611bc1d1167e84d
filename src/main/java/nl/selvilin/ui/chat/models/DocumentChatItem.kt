/*
 * A sent document entry with its Uri, send time and optional file name, where status and name stay
 * mutable after creation.
 */
package nl.selvilin.ui.chat.models

import android.net.Uri

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ChatMessageStatus

data class DocumentChatItem(
    val uri: Uri,
    val timeSent: LocalDateTime,
    var status: ChatMessageStatus,
    var fileName: String?
) : ChatItem(timeSent) {
    val type: MessageType = MessageType.DOCUMENT
}
