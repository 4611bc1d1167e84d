/*
 * Chat message typed ACTION that carries an ActionMessage plus its actionId; senderName stays
 * mutable.
 */
package nl.selvilin.domain.model.chat

data class ActionChatMessage(
    val message: String,
    val timeReceived: Long,
    var senderName: String,
    val actionMessage: ActionMessage,
    val actionId: String
) : ChatMessage(timeReceived, message) {
    override val type: ChatMessageType = ChatMessageType.ACTION
}
