package nl.selvilin.ui.chat.models

enum class AttachmentsErrorTypes {
    MAX_ALLOWED_EXCEEDED,
    TYPE_NOT_ALLOWED,
    MAX_SIZE_EXCEEDED
}
