package nl.selvilin.ui.ehicupload

import nl.selvilin.ui.chat.models.AttachmentsErrorTypes
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.UploadImageModel

/**
 * States of the EHIC card photo: picked (Success), refused by type (AttachmentError), upload
 * failed (Error), card not verified (Unverified), verified and the triage started (StartTriage).
 */
sealed class EhicAddAttachmentRequestStatus {
    object Idle : EhicAddAttachmentRequestStatus()
    object Unverified : EhicAddAttachmentRequestStatus()
    data class Success(val data: UploadImageModel) : EhicAddAttachmentRequestStatus()
    data class Error(val error: Throwable) : EhicAddAttachmentRequestStatus()
    data class AttachmentError(val error: AttachmentsErrorTypes) : EhicAddAttachmentRequestStatus()
    data class StartTriage(val data: TriageModel) : EhicAddAttachmentRequestStatus()
}
