/*
 * Backs the chat screen by turning RxJava use-case streams into Kotlin flows for the UI: chat
 * history, typing state, errors, service availability and triage results each get their own
 * channel or state flow. All loads start from init when the view model is built. It also keeps the
 * attachments the user picked. addNewAttachments checks type, size and count against restrictions
 * loaded at startup before they are kept. saveNewMessage copies the picked files into a local
 * directory and saves one pending message that carries them.
 */
package nl.selvilin.ui.chat

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns
import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.Optional
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.time.Instant
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.AttachmentRestrictions
import nl.selvilin.domain.model.chat.ChatError
import nl.selvilin.domain.model.chat.ChatMessageStatus
import nl.selvilin.domain.model.chat.SentChatMessage
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.usecase.chat.CloseChatUseCase
import nl.selvilin.domain.usecase.chat.GetAttachmentsRestrictionsUseCase
import nl.selvilin.domain.usecase.chat.GetChatHistoryUseCase
import nl.selvilin.domain.usecase.chat.GetTypingStateUseCase
import nl.selvilin.domain.usecase.chat.MarkConversationAsReadUseCase
import nl.selvilin.domain.usecase.chat.ObserveChatErrorsUseCase
import nl.selvilin.domain.usecase.chat.RefreshArchivedConversationsUseCase
import nl.selvilin.domain.usecase.chat.RestartChatUseCase
import nl.selvilin.domain.usecase.chat.SaveNewMessageUseCase
import nl.selvilin.domain.usecase.chat.UpdateTypingStateUseCase
import nl.selvilin.domain.usecase.home.GetServiceAvailabilityUseCase
import nl.selvilin.domain.usecase.triage.ContinueTriageUseCase
import nl.selvilin.domain.usecase.triage.StartTriageUseCase
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.chat.models.AddAttachmentRequestStatus
import nl.selvilin.ui.chat.models.AttachmentsErrorTypes
import nl.selvilin.ui.chat.models.ChatHistoryRequestStatus
import nl.selvilin.ui.chat.models.ChatItem
import nl.selvilin.ui.mappers.groupInDays
import nl.selvilin.ui.mappers.mapToPresentation
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState
import nl.selvilin.ui.utilities.FileUtil

class ChatViewModel(
    private val restartChatUseCase: RestartChatUseCase,
    private val getChatHistoryUseCase: GetChatHistoryUseCase,
    private val refreshArchivedConversationsUseCase: RefreshArchivedConversationsUseCase,
    private val saveNewMessageUseCase: SaveNewMessageUseCase,
    private val getAttachmentsRestrictionsUseCase: GetAttachmentsRestrictionsUseCase,
    private val markConversationReadUseCase: MarkConversationAsReadUseCase,
    private val getServiceAvailabilityUseCase: GetServiceAvailabilityUseCase,
    private val getTypingStateUseCase: GetTypingStateUseCase,
    private val updateTypingStateUseCase: UpdateTypingStateUseCase,
    private val observeChatErrorsUseCase: ObserveChatErrorsUseCase,
    private val closeChatUseCase: CloseChatUseCase,
    private val pageTracker: PageTracker,
    private val startTriageUseCase: StartTriageUseCase,
    private val continueTriageUseCase: ContinueTriageUseCase,
    refreshArchivedConversations: Boolean,
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Set only when the restrictions stream emits in getMaxAllowedAttachments. Until then
     * checkFilesForRestrictions rejects every file.
     */
    lateinit var attachmentRestrictions: AttachmentRestrictions

    /**
     * The unlimited channels below make trySend succeed without suspending while the channel is
     * open. Because receiveAsFlow shares one channel, each value reaches just one collector, and
     * values sent before anyone collects are buffered rather than dropped.
     */
    private val serviceAvailabilityMutable = Channel<ServiceAvailability>(Channel.UNLIMITED)
    val serviceAvailability = serviceAvailabilityMutable.receiveAsFlow()

    private val typingStateMutable = Channel<Boolean>(Channel.UNLIMITED)
    val typingState = typingStateMutable.receiveAsFlow()

    private val chatErrorMutable = Channel<ChatError>(Channel.UNLIMITED)
    val chatError = chatErrorMutable.receiveAsFlow()

    /**
     * Unlike the channels, this state flow keeps the latest status, so a collector that starts
     * late still sees Loading, Success or Error.
     */
    private val chatHistoryRequestStatusMutable =
        MutableStateFlow<ChatHistoryRequestStatus>(ChatHistoryRequestStatus.Loading)
    val chatHistoryRequestStatus: StateFlow<ChatHistoryRequestStatus> = chatHistoryRequestStatusMutable

    /**
     * Shared by startTriage and continueTriage, so collectors cannot tell which call produced a
     * state.
     */
    private val startTriageStatusMutable = Channel<QuestionnaireState>(Channel.UNLIMITED)
    val startTriageStatus = startTriageStatusMutable.receiveAsFlow()

    /**
     * Written only by getChatHistory's success path: the mapped messages grouped by day.
     */
    private var chatHistory: List<ChatItem> = emptyList()
    /**
     * The attachments currently picked for the next message. The code below changes it only
     * through setAttachments, removeAttachment and the removal after a successful save.
     */
    val attachmentList = mutableListOf<Attachment>()
    private var attachmentsListMutable =
        Channel<AddAttachmentRequestStatus>(Channel.UNLIMITED)
    val addAttachmentRequestStatus = attachmentsListMutable.receiveAsFlow()

    /**
     * Called in this order, the history request sets Loading before the other streams are
     * subscribed. The archived-conversations refresh runs only when the constructor flag asks for
     * it.
     */
    init {
        getChatHistory()
        getMaxAllowedAttachments()
        getServiceAvailability()
        getTypingState()
        observeChatErrors()
        if (refreshArchivedConversations) refreshArchivedConversations()
    }

    fun getTypingState() {
        disposables += getTypingStateUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    typingStateMutable.trySend(it)
                },
                {
                    // A failing typing stream is shown as "not typing" rather than leaving the
                    // last state in place.
                    typingStateMutable.trySend(false)
                    AppCenterUtils.reportException(it)
                }
            )
    }

    fun getServiceAvailability() {
        disposables += getServiceAvailabilityUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { serviceAvailabilityMutable.trySend(it) },
                { AppCenterUtils.reportException(it) }
            )
    }

    private fun observeChatErrors() {
        disposables += observeChatErrorsUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { chatErrorMutable.trySend(it) },
                { AppCenterUtils.reportException(it) }
            )
    }

    private fun getChatHistory() {
        // Reset to Loading first so a collector never keeps an older Success or Error while the
        // request runs.
        chatHistoryRequestStatusMutable.value = ChatHistoryRequestStatus.Loading

        disposables += getChatHistoryUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The domain messages are mapped to presentation items and grouped by day. The
                    // result is kept in chatHistory and also published in Success.
                    chatHistory = it.mapToPresentation().groupInDays()
                    chatHistoryRequestStatusMutable.value =
                        ChatHistoryRequestStatus.Success(chatHistory)
                },
                {
                    AppCenterUtils.reportException(it)
                    chatHistoryRequestStatusMutable.value =
                        ChatHistoryRequestStatus.Error(it)
                }
            )
    }

    fun continueTriage() {
        // Loading is sent at once, before the triage stream is subscribed, so the UI can show
        // progress right away.
        startTriageStatusMutable.trySend(QuestionnaireState.Loading)

        disposables += continueTriageUseCase()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    startTriageStatusMutable.trySend(
                        QuestionnaireState.Success(
                            it.mapToPresentation()
                        )
                    )
                },
                {
                    startTriageStatusMutable.trySend(QuestionnaireState.Error(it))
                    AppCenterUtils.reportException(it)
                }
            )
    }

    private fun refreshArchivedConversations() {
        refreshArchivedConversationsUseCase()
    }

    fun saveNewMessage(
        newMessage: String,
        directory: File
    ) {

        // The inner lambda's attachmentList is the copied list. The sent attachments are removed
        // from the property only after the message is saved, so on failure the picked attachments
        // stay available for another try.
        val attachmentsToSend = attachmentList.toList()
        // All copied attachments go into a single PENDING message. Its timestamp is taken when the
        // copies finish, not when this method is called. With no picked attachments the copy list
        // is empty and a text-only message is still saved.
        attachmentsToSend
            .copyAllAttachmentsToLocal(directory)
            .concatMapCompletable { attachmentList ->
                SentChatMessage(
                    message = newMessage,
                    timeSent = Instant.now().toEpochMilli(),
                    attachments = attachmentList,
                    status = ChatMessageStatus.PENDING
                )
                    .let { saveNewMessageUseCase(it) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .subscribe(
                { attachmentList.removeAll(attachmentsToSend) },
                { AppCenterUtils.reportException(it) }
            ).addTo(disposables)
    }

    // Copies each attachment into the given directory; attachments that could not be copied are dropped.
    private fun List<Attachment>.copyAllAttachmentsToLocal(cachedDir: File) =
        Observable.fromIterable(this)
            .map { attachment ->
                val localUri = FileUtil.copyAllAttachmentsToLocal(attachment, cachedDir)
                // RxJava 3 does not allow map to return null, so a failed copy is wrapped in an
                // empty Optional and filtered out below. For example, if two of three files copy,
                // the message carries two attachments.
                if (localUri.value == null) {
                    Optional<Attachment>(null)
                } else {
                    val uri = localUri.value!!
                    // Each attachment is rebuilt as the same subtype with the local uri and its
                    // original file name. Because when is used as an expression it must be
                    // exhaustive, so a new Attachment subtype needs a branch here.
                    Optional(
                        when (attachment) {
                            is Attachment.ExistingPhoto -> Attachment.ExistingPhoto(
                                uri,
                                attachment.fileName
                            )
                            is Attachment.NewPhoto -> Attachment.NewPhoto(
                                uri = uri,
                                fileName = attachment.fileName
                            )
                            is Attachment.PreviousPhoto -> Attachment.PreviousPhoto(
                                uri = uri,
                                fileName = attachment.fileName
                            )
                            is Attachment.ExistingDocument -> Attachment.ExistingDocument(
                                uri = uri,
                                fileName = attachment.fileName
                            )
                        }
                    )
                }
            }
            .filter { it.value != null }
            .map { it.value!! }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .toList()

    /**
     * The new uris are checked first. If that check fails it has already sent its own error, and
     * the picked list is left unchanged.
     */
    fun addNewAttachments(
        newAttachments: List<Attachment>,
        contentResolver: ContentResolver
    ) {
        // union builds a set, so an attachment equal to one already picked is counted once. With a
        // limit of 5 and 3 picked, adding 3 that include one duplicate gives 5 and is accepted.
        // Adding 3 distinct ones gives 6, sends MAX_ALLOWED_EXCEEDED and keeps the old list.
        if (checkFilesForRestrictions(newAttachments.map { it.uri }, contentResolver)) {
            attachmentList
                .union(newAttachments)
                .apply {
                    if (this.size > attachmentRestrictions.maxAllowedNumber) {
                        attachmentsListMutable.trySend(
                            AddAttachmentRequestStatus.Error(
                                AttachmentsErrorTypes.MAX_ALLOWED_EXCEEDED
                            )
                        )
                    } else {
                        // On success the whole list is replaced by the union, and a Success status
                        // is sent with the result.
                        setAttachments(this.toList())
                    }
                }
        }
    }

    /**
     * Returns true only if every uri passes. It stops at the first failing uri and sends exactly
     * one error for it. An empty list returns true.
     */
    private fun checkFilesForRestrictions(
        uris: List<Uri>,
        contentResolver: ContentResolver
    ): Boolean {
        uris.forEach { uri ->
            val mimeType = contentResolver.getType(uri)
            // getType can return null for an unknown uri. That null is looked up in both lists
            // like any other type. Before the restrictions load, every file is rejected.
            if (::attachmentRestrictions.isInitialized &&
                (attachmentRestrictions.allowedMimeTypes.contains(mimeType) ||
                    attachmentRestrictions.allowedDocumentMimeTypes.contains(mimeType))
            ) {
                // A file larger than the limit rejects the batch with MAX_SIZE_EXCEEDED.
                val size = contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)
                    ?.use { if (it.moveToFirst()) it.getLong(0) else 0L } ?: 0L
                // A size of 0 is used when the query returns no cursor or no row, so a file whose
                // size is unknown passes this check.
                if (size > attachmentRestrictions.maxAllowedSize) {
                    attachmentsListMutable.trySend(AddAttachmentRequestStatus.Error(AttachmentsErrorTypes.MAX_SIZE_EXCEEDED))
                    return false
                }
                // Moves on to the next uri. Only a failure leaves the function early.
                return@forEach
            } else {
                attachmentsListMutable.trySend(
                    AddAttachmentRequestStatus.Error(
                        AttachmentsErrorTypes.TYPE_NOT_ALLOWED
                    )
                )
                return false
            }
        }
        return true
    }

    /**
     * An analytics cancel event is tracked for the attachment's kind before the attachment is
     * removed.
     */
    fun removeAttachment(attachment: Attachment) {
        when (attachment) {
            is Attachment.ExistingDocument -> EventKey.AddDocumentCancel
            is Attachment.ExistingPhoto,
            is Attachment.NewPhoto,
            is Attachment.PreviousPhoto -> EventKey.AddPhotoCancel
        }.let { trackEvent(it) }

        // When nothing equal is found, remove is called with null and the list stays as it is. No
        // status is sent here, so collectors of addAttachmentRequestStatus don't hear of the
        // removal.
        attachmentList.firstOrNull { it == attachment }.also {
            attachmentList.remove(it)
        }
    }

    /**
     * No schedulers are set, so the restrictions arrive on whatever thread the use case emits on.
     */
    fun getMaxAllowedAttachments() {
        disposables += getAttachmentsRestrictionsUseCase()
            .subscribe(
                {
                    attachmentRestrictions = it
                },
                {
                    AppCenterUtils.reportException(it)
                }
            )
    }

    /**
     * createTempFile adds its own random part between the "JPEG_<uuid>_" prefix and ".jpg". A null
     * cacheDir makes it use the default temporary directory.
     */
    fun createImageFile(cacheDir: File?): File {
        val uuid = UUID.randomUUID().toString()
        val imageFileName = "JPEG_" + uuid + "_"
        return File.createTempFile(
            imageFileName,
            ".jpg",
            cacheDir
        )
    }

    /**
     * Only failures matter here. Success is ignored apart from the subscription being kept in
     * disposables.
     */
    fun markConversationAsRead() {
        disposables += markConversationReadUseCase()
            .subscribe(
                { },
                { AppCenterUtils.reportException(it) }
            )
    }

    fun setIsTyping(isTyping: Boolean) {
        updateTypingStateUseCase(isTyping)
    }

    /**
     * Clearing the view model closes the chat, as stopChat does, so the close use case may run
     * twice if stopChat was called before.
     */
    override fun onCleared() {
        super.onCleared()
        closeChatUseCase()
    }

    fun stopChat() {
        closeChatUseCase()
    }

    fun resumeChat() {
        restartChatUseCase()
    }

    /**
     * On failure the exception is reported and an Error state is sent to collectors.
     */
    fun startTriage(text: String?) {
        // Loading is sent before subscribing, as in continueTriage. The text, which may be null,
        // is passed to the use case unchanged.
        startTriageStatusMutable.trySend(QuestionnaireState.Loading)
        disposables += startTriageUseCase(text)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { startTriageStatusMutable.trySend(QuestionnaireState.Success(it.mapToPresentation())) },
                {
                    startTriageStatusMutable.trySend(QuestionnaireState.Error(it))
                    AppCenterUtils.reportException(it)
                }
            )
    }

    /**
     * Replaces the picked list in place, since the property is a val list that others hold. It
     * then reports the list that was passed in as a Success.
     */
    fun setAttachments(attachments: List<Attachment>) {
        attachmentList.clear()
        attachmentList.addAll(attachments)
        attachmentsListMutable.trySend(
            AddAttachmentRequestStatus.Success(attachments)
        )
    }
}
