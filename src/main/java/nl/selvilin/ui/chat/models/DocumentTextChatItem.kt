/*
 * A sent document together with a text message, timed by when it was sent.
 */
package nl.selvilin.ui.chat.models

import android.net.Uri

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ChatMessageStatus

data class DocumentTextChatItem(
    val uri: Uri,
    val message: String,
    val timeSent: LocalDateTime,
    var status: ChatMessageStatus,
    var fileName: String?
) : ChatItem(timeSent) {
    /**
     * Kept out of the constructor, so equals and copy do not compare it.
     */
    val type: MessageType = MessageType.DOCUMENT_TEXT
}
