package nl.selvilin.ui.triage.model

import nl.selvilin.ui.chat.models.AttachmentsErrorTypes

sealed class TriageAddAttachmentRequestStatus {
    data class Success(val data: List<UploadImageModel>) : TriageAddAttachmentRequestStatus()
    data class Error(val error: AttachmentsErrorTypes) : TriageAddAttachmentRequestStatus()

    /**
     * The images that failed to upload are flagged (isUploadSuccessful false).
     */
    data class UploadFailed(val data: List<UploadImageModel>) : TriageAddAttachmentRequestStatus()
}
