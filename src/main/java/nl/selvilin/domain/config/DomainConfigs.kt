/*
 * Holds fixed lists of accepted MIME types: JPEG and PNG images, and PDF and Word documents.
 */
package nl.selvilin.domain.config

object DomainConfigs {
    val allowedMimeTypes: List<String> = listOf(
        "image/jpeg",
        "image/png",
        "image/jpg"
    )

    val allowedDocumentMimeTypes: List<String> = listOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
    )
}
