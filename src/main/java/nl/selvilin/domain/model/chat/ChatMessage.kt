/*
 * Sealed chat message base: each subclass supplies time, text and a fixed type.
 */
package nl.selvilin.domain.model.chat

sealed class ChatMessage(
    val time: Long,
    val text: String
) {
    abstract val type: ChatMessageType
}
