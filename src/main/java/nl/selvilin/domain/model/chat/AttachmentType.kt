package nl.selvilin.domain.model.chat

/**
 * The ordinal is used as the attachment view type.
 */
enum class AttachmentType {
    PICTURE,
    DOCUMENT
}
