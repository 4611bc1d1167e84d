/*
 * Kinds of chat message: action messages, nurse messages, user messages and system messages.
 */
package nl.selvilin.domain.model.chat

enum class ChatMessageType {
    ACTION,
    SENT_BY_NURSE,
    SENT_BY_USER,
    SYSTEM
}
