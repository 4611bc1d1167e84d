/*
 * Incoming message from a named sender, typed SENT_BY_NURSE, whose time comes from timeReceived.
 */
package nl.selvilin.domain.model.chat

data class ReceivedChatMessage(
    val message: String,
    val timeReceived: Long,
    val senderName: String
) : ChatMessage(timeReceived, message) {
    override val type: ChatMessageType = ChatMessageType.SENT_BY_NURSE
}
