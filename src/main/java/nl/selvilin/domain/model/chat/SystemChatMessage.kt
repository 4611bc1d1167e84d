/*
 * System message typed SYSTEM; unlike ActionChatMessage, its action fields are nullable and it has
 * no sender.
 */
package nl.selvilin.domain.model.chat

data class SystemChatMessage(
    val message: String,
    val timeReceived: Long,
    val actionMessage: ActionMessage?,
    val actionId: String?,
) : ChatMessage(timeReceived, message) {
    override val type: ChatMessageType = ChatMessageType.SYSTEM
}
