/*
 * User-sent message typed SENT_BY_USER with attachments and a mutable status; its time is
 * timeSent.
 */
package nl.selvilin.domain.model.chat

data class SentChatMessage(
    val message: String,
    val timeSent: Long,
    val attachments: List<Attachment>,
    var status: ChatMessageStatus
) : ChatMessage(timeSent, message) {
    override val type: ChatMessageType = ChatMessageType.SENT_BY_USER
}
