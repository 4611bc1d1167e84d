/*
 * Lets the user pick one image, checks its type, uploads it and starts triage once the server
 * marks it verified. Restrictions load when the view model is created, and setAttachment checks
 * each picked file against them. uploadImage copies the file to local storage once, then submits
 * that copy, and a verified result leads to startTriage. Every outcome is sent as an
 * EhicAddAttachmentRequestStatus on one channel read as a Flow. resetAttachment clears the picked
 * file and its copy.
 */
package nl.selvilin.ui.ehicupload

import android.content.ContentResolver
import android.net.Uri
import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.Optional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.AttachmentRestrictions
import nl.selvilin.domain.model.ehic.EhicUploadImageModelWrapper
import nl.selvilin.domain.usecase.chat.GetAttachmentsRestrictionsUseCase
import nl.selvilin.domain.usecase.ehic.SubmitEhicImageUseCase
import nl.selvilin.domain.usecase.triage.StartTriageUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.chat.models.AttachmentsErrorTypes
import nl.selvilin.ui.mappers.mapToPresentation
import nl.selvilin.ui.triage.model.UploadImageModel

class EhicUploadingViewModel(
    private val getAttachmentsRestrictionsUseCase: GetAttachmentsRestrictionsUseCase,
    private val submitEhicImageUseCase: SubmitEhicImageUseCase,
    private val startTriageUseCase: StartTriageUseCase,
    private val pageTracker: PageTracker
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Set only once the restrictions load, so a file checked before then, or after that load
     * failed, is rejected as a type not allowed.
     */
    lateinit var attachmentRestrictions: AttachmentRestrictions

    /**
     * Unlimited capacity means trySend never fails for lack of room, so statuses sent before
     * anyone collects are buffered. receiveAsFlow hands each status to one collector only.
     */
    private var attachmentRequestStatusMutable = Channel<EhicAddAttachmentRequestStatus>(Channel.UNLIMITED)
    val attachmentRequestStatus: Flow<EhicAddAttachmentRequestStatus> = attachmentRequestStatusMutable.receiveAsFlow()

    /**
     * Only setAttachment and resetAttachment change this, and uploadImage does nothing while it is
     * null.
     */
    var attachment: Attachment? = null
        private set

    /** The local copy of [attachment]; a retry sends it again, as copying deletes a new photo's source. */
    private var localUri: Uri? = null

    init {
        // The load starts once, at creation, and is never retried.
        getMaxAllowedAttachments()
    }

    private fun getMaxAllowedAttachments() {
        disposables += getAttachmentsRestrictionsUseCase.invoke()
            .subscribe(
                {
                    attachmentRestrictions = it
                },
                { AppCenterUtils.reportException(it) }
            )
    }

    /**
     * A failing check leaves the previous attachment in place, and the check has already sent the
     * error. A passing one clears localUri so the next upload copies the new file.
     */
    fun setAttachment(newAttachment: Attachment, contentResolver: ContentResolver) {
        if (checkFilesForRestrictions(newAttachment.uri, contentResolver)) {
            this.attachment = newAttachment
            localUri = null
            val image = UploadImageModel(newAttachment.uri)
            trackEvent(EventKey.TriageEhicImageAdded)
            attachmentRequestStatusMutable.trySend(EhicAddAttachmentRequestStatus.Success(image))
        }
    }

    fun checkFilesForRestrictions(uri: Uri, resolver: ContentResolver): Boolean {
        val mimeType = resolver.getType(uri)

        // A uri whose type the resolver can't tell gives null here, which is rejected unless the
        // allowed set holds null.
        if (!::attachmentRestrictions.isInitialized || mimeType !in attachmentRestrictions.allowedMimeTypes) {
            attachmentRequestStatusMutable.trySend(
                EhicAddAttachmentRequestStatus.AttachmentError(AttachmentsErrorTypes.TYPE_NOT_ALLOWED)
            )
            return false
        }

        return true
    }

    /**
     * The random UUID keeps names unique. A null directory makes createTempFile use the system's
     * default temp directory.
     */
    fun createImageFile(file: File?): File {
        val fileName = "JPEG_${UUID.randomUUID()}_"
        return File.createTempFile(fileName, ".jpg", file)
    }

    fun uploadImage(directory: File) {
        attachment?.let { currentAttachment ->
            disposables += (localUri?.let { Single.just(it) } ?: copyAllAttachmentsToLocal(currentAttachment, directory).doOnSuccess { localUri = it })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .concatMap { uri ->
                    return@concatMap submitEhicImageUseCase.invoke(uri.toString())
                }
                .subscribe({
                    // A verified result goes on to triage, and any other result emits Unverified.
                    checkFailedImageUploading(it)
                }, {
                    // A failure in either the copy or the submit ends up here and emits Error.
                    attachmentRequestStatusMutable.trySend(EhicAddAttachmentRequestStatus.Error(it))
                    AppCenterUtils.reportException(it)
                })
        }
    }

    fun checkFailedImageUploading(wrapper: EhicUploadImageModelWrapper) {
        if (wrapper.isVerified) {
            startTriage()
        } else {
            attachmentRequestStatusMutable.trySend(EhicAddAttachmentRequestStatus.Unverified)
        }
    }

    private fun startTriage() {
        disposables += startTriageUseCase.invoke(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The triage result is mapped to its presentation model before it is sent.
                attachmentRequestStatusMutable.trySend(
                    EhicAddAttachmentRequestStatus.StartTriage(
                        it.mapToPresentation()
                    )
                )
            }, {
                attachmentRequestStatusMutable.trySend(EhicAddAttachmentRequestStatus.Error(it))
                AppCenterUtils.reportException(it)
            })
    }

    fun copyAllAttachmentsToLocal(attachment: Attachment, file: File): Single<Uri> {
        // The dummy item only makes the copy run lazily on the io scheduler.
        return Observable.just(Optional<Any>(null))
            .map { attachment.copyAttachmentToLocal(file) }
            .filter { uriComparison -> uriComparison.firstUri != uriComparison.lastUri }
            .map { uriComparison -> uriComparison.lastUri }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .singleOrError()
    }

    fun resetAttachment() {
        attachment = null
        localUri = null
        // Idle tells collectors that nothing is attached any more.
        attachmentRequestStatusMutable.trySend(EhicAddAttachmentRequestStatus.Idle)
    }
}
