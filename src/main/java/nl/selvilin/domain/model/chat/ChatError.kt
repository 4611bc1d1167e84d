package nl.selvilin.domain.model.chat

enum class ChatError {
    USER_OFFLINE,
    IMAGE_LIMIT_REACHED
}
