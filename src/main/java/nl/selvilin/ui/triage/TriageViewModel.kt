/*
 * Drives a triage questionnaire: it sends each answer through a use case and reports every outcome
 * as a QuestionnaireState on an unlimited channel that the screen reads as currentState. Image
 * answers take a longer path: picks gathered in attachmentList are checked against restrictions
 * loaded at construction, copied to local files, and uploaded, and the answer is submitted only
 * when no upload failed. Otherwise each attachment's status goes out on
 * addAttachmentRequestStatus. uploadedImagesMap links every local copy to the attachment it came
 * from; copying, failure matching and removal share it, and it is cleared after a successful image
 * submit or on going back. Stopping and finishing disable triage action messages, and all tracking
 * is forwarded to pageTracker.
 */
package nl.selvilin.ui.triage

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
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageName
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.analytics.TrackSearchItem
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.AttachmentRestrictions
import nl.selvilin.domain.model.triage.StopTriageReason
import nl.selvilin.domain.model.triage.TriageUploadImageModelWrapper
import nl.selvilin.domain.usecase.analytics.TrackSearchEventUseCase
import nl.selvilin.domain.usecase.chat.DisableTriageActionMessagesUseCase
import nl.selvilin.domain.usecase.chat.GetAttachmentsRestrictionsUseCase
import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase
import nl.selvilin.domain.usecase.triage.GetPreviousQuestionUseCase
import nl.selvilin.domain.usecase.triage.GetTriageImageUseCase
import nl.selvilin.domain.usecase.triage.RemoveUploadedImageFromAnswerUseCase
import nl.selvilin.domain.usecase.triage.StopTriageUseCase
import nl.selvilin.domain.usecase.triage.SubmitImageAnswerUseCase
import nl.selvilin.domain.usecase.triage.SubmitTriageAnswerUseCase
import nl.selvilin.domain.usecase.triage.TriageUploadImagesUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.chat.models.AttachmentsErrorTypes
import nl.selvilin.ui.mappers.mapToPresentation
import nl.selvilin.ui.triage.model.TriageAddAttachmentRequestStatus
import nl.selvilin.ui.triage.model.UploadImageModel
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState
import nl.selvilin.ui.triage.questionnaire.stepmodels.BooleanChoiceStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.DatePickerStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.ImageUploadingStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.InfoStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.MultiLineQuestionStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.MultipleChoiceStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.SingleChoiceStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.SingleLineDescriptiveStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.SliderChoiceStep
import nl.selvilin.ui.triage.questionnaire.stepmodels.TriageStepAnswer

/**
 * Implements PageTracker by forwarding every call to the injected pageTracker, so the screen and
 * this class can track pages and events through one object.
 */
class TriageViewModel(
    private val submitTriageAnswerUseCase: SubmitTriageAnswerUseCase,
    private val stopTriageUseCase: StopTriageUseCase,
    private val triageUploadImagesUseCase: TriageUploadImagesUseCase,
    private val submitImageAnswerUseCase: SubmitImageAnswerUseCase,
    private val getTriageImageUseCase: GetTriageImageUseCase,
    private val getPreviousQuestionUseCase: GetPreviousQuestionUseCase,
    private val getAttachmentsRestrictionsUseCase: GetAttachmentsRestrictionsUseCase,
    private val removeUploadedImageFromAnswerUseCase: RemoveUploadedImageFromAnswerUseCase,
    private val pageTracker: PageTracker,
    private val trackSearchEventUseCase: TrackSearchEventUseCase,
    private val disableTriageActionMessagesUseCase: DisableTriageActionMessagesUseCase,
    private val setHasOpenReportUseCase: SetHasOpenReportUseCase
) : BaseViewModel(),
    PageTracker {

    lateinit var attachmentRestrictions: AttachmentRestrictions
    /**
     * An unlimited channel lets trySend always succeed, so a state sent while the screen is not
     * collecting waits instead of being lost; receiveAsFlow hands each state to only one
     * collector.
     */
    private val mutableCurrentState = Channel<QuestionnaireState>(Channel.UNLIMITED)
    val currentState = mutableCurrentState.receiveAsFlow()

    /**
     * With no replay and room for one buffered value, tryEmit does not suspend, but a value
     * emitted while nobody collects is dropped rather than delivered later.
     */
    private val mutableActionDisablingState = MutableSharedFlow<Boolean>(
        replay = 0,
        extraBufferCapacity = 1
    )
    val actionDisablingState = mutableActionDisablingState.asSharedFlow()

    /**
     * The attachments for the current image question: new picks and previous photos.
     * setAttachments replaces it wholesale, and submitting or going back empties it.
     */
    val attachmentList: MutableList<Attachment> = mutableListOf()
    /**
     * Key is the local copy's URI and value is the picked attachment's URI. It is written during
     * copying on an io thread and read or cleared on the main thread, hence the concurrent map.
     */
    private val uploadedImagesMap = ConcurrentHashMap<Uri, Uri>()

    private var attachmentsListMutable: Channel<TriageAddAttachmentRequestStatus> =
        Channel(Channel.UNLIMITED)

    val addAttachmentRequestStatus = attachmentsListMutable.receiveAsFlow()

    /**
     * attachmentRestrictions is set only when this load succeeds. Until then
     * checkFilesForRestrictions rejects every file as a type not allowed.
     */
    init {
        getMaxAllowedAttachments()
    }

    /**
     * Checks URIs in order and stops at the first rejected one, so a batch with several bad files
     * yields a single TYPE_NOT_ALLOWED error. An empty list passes.
     */
    private fun checkFilesForRestrictions(
        uris: List<Uri>,
        contentResolver: ContentResolver
    ): Boolean {
        uris.forEach { uri ->
            val mimeType = contentResolver.getType(uri)
            if (!::attachmentRestrictions.isInitialized || !attachmentRestrictions.allowedMimeTypes.contains(mimeType)) {
                attachmentsListMutable.trySend(
                    TriageAddAttachmentRequestStatus.Error(
                        error = AttachmentsErrorTypes.TYPE_NOT_ALLOWED
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * Runs once from init. On failure the error is only reported, and nothing retries the load.
     */
    private fun getMaxAllowedAttachments() {
        disposables += getAttachmentsRestrictionsUseCase()
            .subscribe({
                attachmentRestrictions = it
            }, {
                AppCenterUtils.reportException(it)
            })
    }

    /**
     * Every text-like answer goes straight to the API, with a null answer sent as an empty string.
     * Image answers must upload their files first, and any other answer type is sent with an empty
     * type and answer.
     */
    fun submitAnswer(
        questionId: String,
        answer: TriageStepAnswer,
        imageDirectory: File
    ) {
        when (answer) {
            is SingleChoiceStep.Answer,
            is InfoStep.Answer,
            is MultipleChoiceStep.Answer,
            is MultiLineQuestionStep.Answer,
            is SingleLineDescriptiveStep.Answer,
            is BooleanChoiceStep.Answer,
            is DatePickerStep.Answer,
            is SliderChoiceStep.Answer -> callSubmitAnswerApi(
                questionId = questionId,
                type = answer.type,
                answer = answer.answer ?: ""
            )
            is ImageUploadingStep.Answer -> {
                handlePhotoUploading(
                    questionId = questionId,
                    type = answer.type,
                    finalAnswer = answer.answer,
                    imageDirectory = imageDirectory
                )
            }
            else -> callSubmitAnswerApi(questionId = questionId, type = "", answer = "")
        }
    }

    /**
     * Public so the screen can start the image path directly; submitAnswer also routes
     * ImageUploadingStep answers here.
     */
    fun handlePhotoUploading(
        questionId: String,
        type: String,
        finalAnswer: String,
        imageDirectory: File
    ) {
        // With no text and no attachments there is nothing to upload, so the question is skipped
        // instead of being submitted empty.
        if (finalAnswer.isEmpty() && attachmentList.isEmpty()) {
            skip(questionId)
        } else {
            // Copies a snapshot of attachmentList, so picks added or removed while copying do not
            // change this upload. The copies' URIs are then handed to the upload use case as
            // strings.
            disposables += copyAllAttachmentsToLocal(attachmentList.toList(), imageDirectory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .concatMap { localAttachmentsList ->
                    triageUploadImagesUseCase
                        .invoke(localAttachmentsList.map { it.toString() })
                }
                .subscribe({
                    checkFailedImageUploading(it, questionId, type, finalAnswer)
                }, {
                    AppCenterUtils.reportException(it)
                    mutableCurrentState.trySend(QuestionnaireState.Error(it))
                })
        }
    }

    /**
     * Maps failed upload results back to the attachments they came from. Example: picks A and B
     * are copied to a1 and b1 and only b1 fails; uploadedImagesMap[b1] is B, so the screen gets A
     * successful and B failed. The answer is then not submitted, and the user can retry or remove
     * B.
     */
    private fun checkFailedImageUploading(
        list: List<TriageUploadImageModelWrapper>,
        questionId: String,
        type: String,
        finalAnswer: String
    ) {
        val failedImages = list.filter { !it.isUploadSuccessful }
        if (failedImages.isNotEmpty()) {
            val mutableList = attachmentList.map { attachment ->
                if (failedImages.any { uploadedImagesMap[Uri.parse(it.uploadedUri)] == attachment.uri }) {
                    UploadImageModel(uri = attachment.uri, isUploadSuccessful = false)
                } else {
                    UploadImageModel(uri = attachment.uri, isUploadSuccessful = true)
                }
            }
            attachmentsListMutable.trySend(TriageAddAttachmentRequestStatus.UploadFailed(mutableList))
        } else {
            // Submits only when every upload succeeded; the local-state clearing below runs only
            // after the server accepts the answer, so a failed submit keeps the attachments for
            // another try.
            disposables += submitImageAnswerUseCase(
                questionId = questionId,
                type = type,
                answer = finalAnswer
            ).subscribe({
                attachmentList.clear()
                uploadedImagesMap.clear()
                mutableCurrentState.trySend(QuestionnaireState.Success(it.mapToPresentation()))
            }, {
                AppCenterUtils.reportException(it)
                mutableCurrentState.trySend(QuestionnaireState.Error(it))
            })
        }
    }

    /**
     * Sends the skip type with an empty answer; the photo path also uses this when there is
     * nothing to send.
     */
    fun skip(questionId: String) {
        callSubmitAnswerApi(questionId = questionId, type = ANSWER_TYPE_SKIP, answer = "")
    }

    fun submitDontKnowAnswer(questionId: String) {
        callSubmitAnswerApi(questionId = questionId, type = ANSWER_TYPE_UNCERTAIN, answer = "")
    }

    /**
     * The answer is typed Any so the different step answers pass through unchanged. Each result
     * becomes Success or Error on the state channel.
     */
    private fun callSubmitAnswerApi(
        questionId: String,
        type: String,
        answer: Any
    ) {
        disposables += submitTriageAnswerUseCase(
            questionId = questionId,
            type = type,
            answer = answer
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableCurrentState.trySend(QuestionnaireState.Success(it.mapToPresentation()))
            }, {
                AppCenterUtils.reportException(it)
                mutableCurrentState.trySend(QuestionnaireState.Error(it))
            })
    }

    /**
     * On success the current question's attachments and copy links are dropped, so they do not
     * carry over to the previous question.
     */
    fun getPreviousQuestion(questionId: String) {
        disposables += getPreviousQuestionUseCase(questionId = questionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                attachmentList.clear()
                uploadedImagesMap.clear()
                mutableCurrentState.trySend(QuestionnaireState.GetPreviousAnswerSuccess(it.mapToPresentation()))
            }, {
                AppCenterUtils.reportException(it)
                mutableCurrentState.trySend(QuestionnaireState.Error(it))
            })
    }

    fun stopTriage(
        questionId: String? = null,
        wantsChat: Boolean,
        noMedicalArea: Boolean = false,
        highUrgency: Boolean = false,
        reason: String? = null
    ) {
        // Flags are tested in order, so noMedicalArea wins over highUrgency, which wins over
        // wantsChat. Example: wantsChat and highUrgency both true give HIGH_URGENCY_CHAT, while
        // requestChat is still sent as true.
        val stopTriageReason = when {
            noMedicalArea -> StopTriageReason.NO_MEDICAL_AREA
            highUrgency -> StopTriageReason.HIGH_URGENCY_CHAT
            wantsChat -> StopTriageReason.WANTS_CHAT
            else -> StopTriageReason.UNKNOWN
        }

        // andThen disables action messages only after the stop call completes; a failure in either
        // step ends in StopError, and only AreaNotFound or Stopped follows full success.
        disposables += stopTriageUseCase(
            questionId = questionId,
            requestChat = wantsChat,
            stopTriageReason = stopTriageReason,
            reason = reason
        )
            .andThen(disableTriageActionMessagesUseCase.invoke())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (noMedicalArea) {
                    mutableCurrentState.trySend(QuestionnaireState.AreaNotFound)
                } else {
                    mutableCurrentState.trySend(QuestionnaireState.Stopped(wantsChat))
                }
            }, {
                AppCenterUtils.reportException(it)
                mutableCurrentState.trySend(QuestionnaireState.StopError(it))
            })
    }

    /**
     * Creates an empty file straight away, named from the prefix, a number that createTempFile
     * adds, and the .jpg suffix. The random UUID keeps names from different calls apart.
     */
    fun createImageFile(imageDirectory: File): File {
        val uuid = UUID.randomUUID().toString()
        val imageFileName = "JPEG_${uuid}_"

        return File.createTempFile(
            imageFileName,
            ".jpg",
            imageDirectory
        )
    }

    /**
     * Nothing is added unless every new file passes the type check, and that check has already
     * sent its own error.
     */
    fun addNewAttachments(newAttachments: List<Attachment>, contentResolver: ContentResolver) {
        if (checkFilesForRestrictions(newAttachments.map { it.uri }, contentResolver)) {
            // union keeps existing items first and drops new ones equal to an existing one.
            // Example: 3 held and 2 new, one of them a duplicate, gives 4; with a maximum of 3
            // this sends MAX_ALLOWED_EXCEEDED and leaves the list unchanged.
            val allAttachments = attachmentList.union(newAttachments)
            if (allAttachments.size > attachmentRestrictions.maxAllowedNumber) {
                attachmentsListMutable.trySend(
                    TriageAddAttachmentRequestStatus.Error(
                        error = AttachmentsErrorTypes.MAX_ALLOWED_EXCEEDED
                    )
                )
            } else {
                trackEvent(EventKey.TriageImageAdded)
                setAttachments(allAttachments.toList())
            }
        }
    }

    fun removeAttachment(attachment: UploadImageModel) {
        // Every entry with the same URI is removed, not just the first one.
        attachmentList.removeAll {
            it.uri == attachment.uri
        }
        // A picked image was uploaded as its local copy: that copy's id leaves the answer.
        val copy = localCopyOf(attachment.uri)
        copy?.let { uploadedImagesMap.remove(it) }
        removeUploadedImageFromAnswerUseCase.invoke(uploadedUri = (copy ?: attachment.uri).toString())
        trackEvent(EventKey.TriageImageDeleted)
    }

    fun trackQuestionPage(questionTitle: String) {
        // The title is appended with no separator to the triage page name.
        trackPage(PageName.TRIAGE.value + questionTitle)
    }

    /**
     * Starts one independent request per URL on io threads. Images are appended as they arrive, so
     * their order can differ from the input order; a failed image is only reported.
     */
    fun loadPreviousImages(previousImagesList: List<String>) {
        previousImagesList.forEach {
            getImage(it)
        }
    }

    private fun getImage(url: String) {
        disposables += getTriageImageUseCase(
            url = url
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each arrival sends the whole current list again, so the screen always gets a
                // complete snapshot and never a single new item.
                attachmentList.add(Attachment.PreviousPhoto(it))
                attachmentsListMutable.trySend(
                    TriageAddAttachmentRequestStatus.Success(attachmentList.map { attachment -> UploadImageModel(attachment.uri) })
                )
            }, {
                AppCenterUtils.reportException(it)
            })
    }

    /**
     * The search item is tracked under the medical-area filter event key.
     */
    fun trackSearchEvent(searchItem: TrackSearchItem) {
        trackSearchEventUseCase(
            trackSearchItem = searchItem,
            event = AnalyticsEvent(
                eventKey = EventKey.TriageFilterMedicalArea
            )
        )
    }

    /**
     * Emits true when action messages were disabled and false when disabling failed. Either value
     * is lost if no one is collecting actionDisablingState.
     */
    fun triageFinished() {
        disposables += disableTriageActionMessagesUseCase.invoke()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mutableActionDisablingState.tryEmit(true)
            }, {
                AppCenterUtils.reportException(it)
                mutableActionDisablingState.tryEmit(false)
            })
    }

    /**
     * Replaces the list rather than appending, then sends one Success with a model per URI; no
     * upload status is passed, so the models keep their default.
     */
    fun setAttachments(newAttachments: List<Attachment>) {
        attachmentList.clear()
        attachmentList.addAll(newAttachments)
        attachmentsListMutable.trySend(TriageAddAttachmentRequestStatus.Success(attachmentList.map { attachment -> attachment.uri }
            .map {
                UploadImageModel(uri = it)
            }.toList()))
    }

    /**
     * Emits a single list once every attachment is processed; an empty input gives an empty list.
     * Only entries kept by CopiedAttachmentFilter reach the result.
     */
    private fun copyAllAttachmentsToLocal(
        attachments: List<Attachment>,
        imageDirectory: File
    ): Single<List<Uri>> =
        Observable.fromIterable(attachments)
            .map { attachment ->
                // Remembers which picked attachment each local copy came from, so a failed upload
                // can be traced back to it (checkFailedImageUploading). An attachment copied for an
                // earlier try keeps its copy, so an image uploaded then is not uploaded again.
                localCopyOf(attachment.uri)?.let { Optional<Uri?>(it) }
                    ?: CopyAttachmentToLocal(imageDirectory, this::createImageFile).apply(attachment)
                        .also { copied -> copied.value?.let { uploadedImagesMap[it] = attachment.uri } }
            }
            .filter(CopiedAttachmentFilter())
            .map(CopiedAttachmentUri())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .toList()

    /**
     * Reverse lookup by linear scan: it returns the first local copy whose source is uri, or null
     * if the attachment was never copied.
     */
    private fun localCopyOf(uri: Uri): Uri? = uploadedImagesMap.entries.firstOrNull { it.value == uri }?.key

    /**
     * Records that there is no open report by always passing false.
     */
    fun setHasOpenReport() {
        setHasOpenReportUseCase(hasOpenReport = false)
    }

    /**
     * The tracking overrides below only delegate, and they add nothing of their own.
     */
    override fun trackUrl(url: String) = pageTracker.trackUrl(url = url)

    override fun trackPage(pageName: String) = pageTracker.trackPage(pageName = pageName)

    override fun trackPage(pageName: PageName) = pageTracker.trackPage(pageName = pageName)

    override fun trackEvent(eventKey: EventKey, category: String?) =
        pageTracker.trackEvent(eventKey = eventKey, category = category)

    override fun trackEvent(event: AnalyticsEvent, category: String?) =
        pageTracker.trackEvent(event = event, category = category)

    /**
     * Answer type strings are sent as the type of answers that carry no content.
     */
    companion object {
        private const val ANSWER_TYPE_SKIP = "skip"
        private const val ANSWER_TYPE_UNCERTAIN = "uncertain"
    }
}
