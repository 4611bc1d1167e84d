package nl.selvilin.domain.model.chat

/**
 * Status of a message the user sent.
 */
enum class ChatMessageStatus {
    PENDING,
    SENT,
    READ_BY_NURSE,
    FAILED
}
