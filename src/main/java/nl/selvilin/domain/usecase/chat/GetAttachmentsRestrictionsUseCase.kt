/*
 * Builds the chat attachment limits with no I/O and wraps them in Single.just, which emits at
 * once; each invoke reads DomainConfigs' MIME type lists again when it builds the object.
 */
package nl.selvilin.domain.usecase.chat

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.config.DomainConfigs
import nl.selvilin.domain.model.chat.AttachmentRestrictions

class GetAttachmentsRestrictionsUseCase {

    /**
     * The allowed MIME types come from DomainConfigs; the count and size limits are fixed here.
     */
    operator fun invoke(): Single<AttachmentRestrictions> =
        Single.just(
            AttachmentRestrictions(
                maxAllowedNumber = MAX_ALLOWED_ATTACHMENTS,
                maxAllowedSize = MAX_ALLOWED_SIZE_BYTES,
                allowedMimeTypes = DomainConfigs.allowedMimeTypes,
                allowedDocumentMimeTypes = DomainConfigs.allowedDocumentMimeTypes
            )
        )

    companion object {
        // Passed on as maxAllowedNumber.
        private const val MAX_ALLOWED_ATTACHMENTS = 3
        // 10 MiB: 10 × 1024 × 1024 = 10,485,760 bytes; the L suffix makes the product a Long.
        private const val MAX_ALLOWED_SIZE_BYTES = 10L * 1024 * 1024
    }
}
