/*
 * Attachment limits: maximum count, maximum size, and separate general and document MIME
 * allowlists.
 */
package nl.selvilin.domain.model.chat

data class AttachmentRestrictions(
    val maxAllowedNumber: Int,
    val maxAllowedSize: Long,
    val allowedMimeTypes: List<String>,
    val allowedDocumentMimeTypes: List<String>
)
