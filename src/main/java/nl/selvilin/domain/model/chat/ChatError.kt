package nl.selvilin.domain.model.chat

enum class ChatError {
    USER_OFFLINE,
    /** The chat's socket is back (a heartbeat after it was offline). */
    USER_ONLINE,
    IMAGE_LIMIT_REACHED
}
