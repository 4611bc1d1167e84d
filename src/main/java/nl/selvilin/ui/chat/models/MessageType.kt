package nl.selvilin.ui.chat.models

/**
 * The ordinals are the ChatAdapter view types.
 */
enum class MessageType {
    SENT,
    RECEIVED,
    DATE,
    IMAGE,
    IMAGE_TEXT,
    DOCUMENT,
    DOCUMENT_TEXT,
    PLACEHOLDER_SENT,
    PLACEHOLDER_RECEIVED,
    SYSTEM_MESSAGE,
    ACTION,
    TYPING
}
