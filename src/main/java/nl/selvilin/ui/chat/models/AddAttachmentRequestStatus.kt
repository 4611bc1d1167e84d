/*
 * Outcome of adding attachments: either an error kind, or a list of attachments whose entries may
 * be null.
 */
package nl.selvilin.ui.chat.models

import nl.selvilin.domain.model.chat.Attachment

sealed class AddAttachmentRequestStatus {
    data class Error(val error: AttachmentsErrorTypes) : AddAttachmentRequestStatus()

    data class Success(val data: List<Attachment?>) : AddAttachmentRequestStatus()
}
