/*
 * Keeps a local message store in step with a remote conversation service and a STOMP socket for
 * one user's chat. Outgoing messages are inserted locally first, then sent, then given the
 * server's id and time, or marked failed. Received messages come from history syncs or from socket
 * frames, and both paths go through one locked insert. restartChat runs initChat, which reuses or
 * creates a conversation and, once it is open, retries failed messages, syncs history and opens
 * the socket. A 30-second timer repeats initChat while no heartbeat has been seen, and closeChat
 * clears all subscriptions and disconnects.
 */
package nl.selvilin.repository

import android.content.ContentResolver
import androidx.annotation.VisibleForTesting
import com.zenrelia.innolib.utils.AppCenterUtils
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.kotlin.plusAssign
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.IOException
import java.net.UnknownHostException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.ErrorCode
import nl.selvilin.api.model.MessageDto
import nl.selvilin.api.model.WebSocketResponse
import nl.selvilin.api.model.chat.ActionParameters
import nl.selvilin.api.model.chat.ActionType
import nl.selvilin.api.model.chat.ConversationResponse
import nl.selvilin.api.model.chat.ConversationStatus
import nl.selvilin.api.model.chat.ImageRequest
import nl.selvilin.api.model.chat.MessageRequest
import nl.selvilin.api.service.ConversationService
import nl.selvilin.api.utility.ConversationQueryBuilder
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.RetryMessagesUtility
import nl.selvilin.api.utility.Validator
import nl.selvilin.api.utility.extensions.isUserEvent
import nl.selvilin.api.utility.extensions.plusAssign
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.db.model.ChatMessageLocal
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.ChatError
import nl.selvilin.domain.model.chat.ChatMessage
import nl.selvilin.domain.model.chat.ChatMessageType
import nl.selvilin.domain.model.chat.ChatUserRole
import nl.selvilin.domain.model.chat.SentChatMessage
import nl.selvilin.domain.repository.ChatMigrationProvider
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import nl.selvilin.mapper.mapToDomain
import nl.selvilin.mapper.mapToLocalModel
import nl.selvilin.mapper.mapToReceivedLocalModel
import nl.selvilin.utilities.extensions.asLocalDateTime
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import ua.naiksoftware.stomp.Stomp
import ua.naiksoftware.stomp.StompClient
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompHeader

/**
 * The STOMP client is built once at construction from the configured socket URL, but nothing
 * connects until setupWebSocket runs.
 */
class ChatRepository(
    private val moshi: Moshi,
    private val messageDao: MessageDao,
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionProvider: SessionProvider,
    private val dataConfigProvider: DataConfigProvider,
    private val contentProvider: ContentResolver,
    private val retryMessagesUtility: RetryMessagesUtility,
    private val chatMigrationRepository: ChatMigrationProvider,
) : ChatProvider {

    /**
     * Built on first use, so no authenticated service exists until a method actually calls the
     * conversation API.
     */
    private val conversationService: ConversationService by lazy {
        networkManager.createServiceWithAuth(
            ConversationService::class.java,
            Validator(
                networkManager,
                jwtManager,
                sessionProvider
            )
        )
    }
    /**
     * Holds the chat-level subscriptions: conversation init, history syncs, the reconnect timer
     * and failed-message marks. closeChat clears it, and restartChat adds to it again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds only the socket lifecycle, heartbeat and conversation-topic subscriptions. It uses the
     * io.reactivex types that the stomp client streams are subscribed with, and setupWebSocket
     * clears it before adding new listeners.
     */
    private val socketDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * A PublishSubject, so a subscriber only sees typing changes that happen after it subscribes.
     */
    private val isEmployeeTyping = PublishSubject.create<Boolean>()
    /**
     * A BehaviorSubject, so a new subscriber gets the latest chat error at once; observeChatError
     * then drops repeats.
     */
    private val chatError = BehaviorSubject.create<ChatError>()
    private val stompClient: StompClient =
        Stomp.over(Stomp.ConnectionProvider.OKHTTP, dataConfigProvider.webSocketUrl)

    // Reads always come from the session; the stored value is only written.
    private var conversationId = ""
        get() = sessionProvider.getConversationId() ?: ""
    /**
     * Starts true, so the chat counts as offline and the timer keeps re-running initChat until the
     * first heartbeat frame arrives.
     */
    private var heartBeatStopped = true
    /**
     * Remembers that a start-typing frame was sent, so further typing input does not resend it.
     */
    private var isUserTyping = false
    /**
     * Set by closeChat and cleared by each heartbeat frame.
     */
    private var isChatClosed = false

    /**
     * Migration and image download start as fire-and-forget work when this is called, not when the
     * result is subscribed. The returned stream emits each list the DAO history stream emits,
     * mapped to domain models.
     */
    override fun getChatHistory(): Flowable<List<ChatMessage>> {
        migrateChatIfNeeded()
        downloadRemoteImages()
        return messageDao
            .getAllMessageHistory()
            .map { messageList ->
                messageList.map { message ->
                    message.mapToDomain()
                }
            }
    }

    /**
     * Messages with attachments take the per-attachment path. Any other message is stored with a
     * random UUID as remote id, sent as text, and then has that id and its time replaced by the
     * server's values.
     */
    override fun saveNewMessage(message: ChatMessage): Completable {
        return if (message is SentChatMessage && message.attachments.isNotEmpty()) {
            handleAttachmentMessage(message)
        } else {
            // Stays -1 when the insert itself fails, so the error path knows there is no row to
            // mark as failed.
            var insertedMessageId: Long = NEW_MESSAGE_ID
            val localMessage = message.mapToLocalModel(
                remoteId = UUID.randomUUID().toString(),
                attachment = null,
                conversationId = conversationId
            )
            messageDao
                .insert(localMessage)
                .concatMap { messageId ->
                    insertedMessageId = messageId
                    // If no conversation id is stored yet, this starts creating a conversation and
                    // fails the send, so the row just inserted ends up marked failed.
                    sendNewMessageToRemote(message.text)
                }
                .concatMapCompletable { messageDto ->
                    messageDao.updateRemoteId(
                        remoteId = messageDto.id,
                        localId = insertedMessageId,
                        timeStamp = messageDto.created.toEpochMilli()
                    )
                }
                .doOnError {
                    // Runs before the error reaches the subscriber: an expired conversation starts
                    // a new one, and an upload limit raises IMAGE_LIMIT_REACHED. The error is not
                    // swallowed here, unlike the attachment path.
                    handleConversationExpiredError(it)
                    if (insertedMessageId != NEW_MESSAGE_ID) {
                        markMessageAsFailed(insertedMessageId)
                    }
                }
        }
    }

    /**
     * The read timestamp and the failed-message retry happen when this method is called. Only the
     * markAsRead request waits for a subscriber. With no conversation id, nothing is done.
     */
    override fun markConversationAsRead() = if (conversationId.isNotEmpty()) {
        sessionProvider.setLastReadTimestamp(timeStamp = System.currentTimeMillis())
        retryMessagesUtility.retryFailedMessages()
        conversationService.markAsRead(conversationId)
    } else {
        Completable.complete()
    }

    /**
     * Adds one second to the last read time. For example, a stored stamp of 10,000 ms counts only
     * messages received after 11,000 ms. With no stored stamp, the current time is used, so no
     * older message counts as unread.
     */
    override fun getUnreadMessages() =
        messageDao.getReceivedMessagesAfter(getLastReadStamp() + 1000L)

    /**
     * An ERROR event followed by CLOSED gives two USER_OFFLINE values, but subscribers see only
     * one.
     */
    override fun observeChatError(): Observable<ChatError> =
        chatError.distinctUntilChanged()

    /**
     * A start frame is sent only on the change from not typing to typing. A stop frame is sent on
     * every false call, even when the user was already marked as not typing.
     */
    override fun setTypingState(isTyping: Boolean) {
        when {
            isTyping && !isUserTyping -> {
                stompClient.send(getStartTypingDestination(conversationId), null)
                    .subscribe({}, { AppCenterUtils.reportException(it) })
                isUserTyping = true
            }
            !isTyping -> {
                // The stop frame carries an empty body while the start frame carries none. In both
                // cases only send errors are acted on, by reporting them.
                stompClient.send(getStopTypingDestination(conversationId), "")
                    .subscribe({}, { AppCenterUtils.reportException(it) })
                isUserTyping = false
            }
        }
    }

    /**
     * Takes the first stored row with this remote id, copies its action context or an empty map,
     * and sets IS_ENABLED to "false". When no row matches, the written context holds only that
     * flag.
     */
    override fun disableActionMessage(remoteId: String) =
        messageDao.getMessage(remoteId)
            .concatMapCompletable { message ->
                val mutableContext = message.firstOrNull()?.action?.context?.toMutableMap() ?: mutableMapOf()
                mutableContext[ActionParameters.IS_ENABLED.key] = "false"
                messageDao.updateActionMessageEnabled(
                    messageRemoteId = remoteId,
                    context = mutableContext.toMap()
                )
            }

    /**
     * first takes a single snapshot of the history, or an empty list if the stream completes
     * without one, so the updates written below do not start further passes.
     */
    override fun disableTriageActionMessages() =
        messageDao.getAllMessageHistory().first(listOf())
            .concatMapCompletable { messageList ->
                val triageActionMessages = messageList.filter { messageLocal ->
                    messageLocal.action?.actionType == ActionType.START_TRIAGE
                }
                // START_TRIAGE rows are updated one after another. Each keeps its other context
                // keys and only gets IS_ENABLED set to "false".
                Observable.fromIterable(triageActionMessages)
                    .concatMapCompletable { message ->
                        val mutableContext = message.action?.context?.toMutableMap() ?: mutableMapOf()
                        mutableContext[ActionParameters.IS_ENABLED.key] = "false"
                        messageDao.updateActionMessageEnabled(
                            messageRemoteId = message.remoteId,
                            context = mutableContext.toMap()
                        )
                    }
            }

    /**
     * Hands out the subject itself, so callers receive the employee typing flags pushed by socket
     * frames and by clearStates.
     */
    override fun getTypingStatus() = isEmployeeTyping

    /**
     * clear, unlike dispose, leaves both containers usable, which lets a later restartChat add new
     * subscriptions to them.
     */
    override fun closeChat() {
        disposables.clear()
        socketDisposable.clear()
        stompClient.disconnect()
        isChatClosed = true
    }

    /**
     * Runs initChat once now, then adds a timer that re-runs it every 30 seconds while
     * heartBeatStopped is true.
     */
    override fun restartChat() {
        initChat()
        observeSocketConnection()
    }

    /**
     * True once at least one user message is stored.
     */
    override fun hasConversationStarted() =
        messageDao.getNumberOfUserMessages().map { it > 0 }

    /**
     * A null id falls back to the current conversation id inside syncSpecificChatHistory.
     */
    override fun syncChatHistory(conversationId: String?): Completable =
        syncSpecificChatHistory(conversationId)

    // The id is read at the call: a wipe that follows may clear it before the request is sent.
    override fun archiveChat(): Completable =
        conversationId.let { id -> if (id.isEmpty()) Completable.complete() else conversationService.archiveChat(id) }

    /**
     * Syncs every conversation found in local history, on the io scheduler. Only errors are acted
     * on, by reporting them.
     */
    override fun refreshChatHistory() {
        disposables += syncAllMessageHistory()
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                    {}, { AppCenterUtils.reportException(it) }
            )
    }

    /**
     * A missing or empty stored id creates a new conversation. Otherwise the stored id's status
     * decides the next step.
     */
    @Suppress("CheckResult")
    private fun initChat() {
        when {
            sessionProvider.getConversationId().isNullOrEmpty() -> createNewConversation()
            else -> checkConversationStatus(conversationId = sessionProvider.getConversationId()!!)
        }
    }

    @Suppress("CheckResult")
    private fun checkConversationStatus(conversationId: String) {
        // Fetches the whole history (afterDate null) only to read its status. The messages in this
        // response are not stored here.
        disposables += conversationService
            .getConversationHistory(conversationId = conversationId, afterDate = null)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { messageResponse ->
                    when (messageResponse.status) {
                        ConversationStatus.OPEN -> onChatInitReady(conversationId)
                        // An archived conversation is replaced by a new one only when no chat
                        // migration retry is pending. Any status other than OPEN or ARCHIVED does
                        // nothing, so the timer will try again.
                        ConversationStatus.ARCHIVED -> if (!sessionProvider.retryChatMigration()) createNewConversation()
                        else -> {}
                    }
                },
                {
                    AppCenterUtils.reportException(it)
                }
            )
    }

    @Suppress("CheckResult")
    private fun createNewConversation() {
        // There is no observeOn, so the success handler runs on an io thread. It resets employee
        // typing, stores the new id in the session, and only then starts the chat with it.
        disposables += conversationService.createConversation()
            .subscribeOn(Schedulers.io())
            .subscribe(
                { conversationDto ->
                    clearStates()
                    sessionProvider.setConversationId(conversationId = conversationDto.id)
                    onChatInitReady(conversationDto.id)
                },
                { AppCenterUtils.reportException(it) }
            )
    }

    private fun observeSocketConnection() {
        // Observable.interval first fires after 30 seconds, not at once, and keeps firing until
        // disposables is cleared.
        disposables += Observable.interval(SOCKET_CHECK_INTERVAL_IN_SECONDS, TimeUnit.SECONDS)
            .subscribe {
                // Re-runs the whole init, including creating a conversation when the session has
                // no id, each tick that finds no live heartbeat.
                if (heartBeatStopped) initChat()
            }
    }

    private fun clearStates() {
        isEmployeeTyping.onNext(false)
    }

    @Suppress("CheckResult")
    private fun onChatInitReady(conversationId: String) {
        // The getter reads the session, so this write does not change what conversationId returns.
        // Callers must already have stored the id in the session, as createNewConversation does
        // and as checkConversationStatus's session lookup implies.
        this.conversationId = conversationId
        retryMessagesUtility.retryFailedMessages()
        getLatestChatMessageHistory()
        setupWebSocket()
    }

    @Suppress("CheckResult")
    private fun getLatestChatMessageHistory() {
        // Syncs only the current conversation. Timeouts and unknown-host errors are dropped
        // silently, and every other error is reported.
        disposables += syncSpecificChatHistory()
            .subscribeOn(Schedulers.io())
            .subscribe(
                {},
                {
                    if (it !is TimeoutException && it !is UnknownHostException) {
                        AppCenterUtils.reportException(it)
                    }
                }
            )
    }

    private fun setupWebSocket() {
        // Drops the previous lifecycle, heartbeat and topic listeners first, so a re-init does not
        // stack a second set of socket handlers.
        socketDisposable.clear()
        socketDisposable += stompClient.lifecycle()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe { event ->
                when (event.type) {
                    LifecycleEvent.Type.OPENED -> {
                    }
                    LifecycleEvent.Type.ERROR,
                    LifecycleEvent.Type.FAILED_SERVER_HEARTBEAT,
                    LifecycleEvent.Type.CLOSED -> {
                        // All three events mark the chat offline, so the timer will re-run
                        // initChat. Only CLOSED also re-authenticates the session user.
                        heartBeatStopped = true
                        chatError.onNext(ChatError.USER_OFFLINE)
                        if (event.type == LifecycleEvent.Type.CLOSED) {
                            networkManager.reAuthenticate(sessionProvider.getUserId())
                                .subscribe(
                                    {},
                                    { AppCenterUtils.reportException(it) }
                                )
                        }
                    }
                    // A lifecycle event with no type is reported as an error and otherwise
                    // ignored.
                    null -> AppCenterUtils.reportException(Throwable("Socket LifeCycleEvent is null"))
                    else -> {
                    }
                }
            }
        // An existing connection is dropped so the new one is made with the current access token
        // and listeners.
        if (stompClient.isConnected) {
            stompClient.disconnect()
        }
        try {
            val headers = listOf(
                StompHeader("Authorization", "Bearer %s".format(jwtManager.getJWTData()?.accessToken))
            )
            // Any exception from connecting or subscribing lands in the catch below, which marks
            // the chat offline just as a lifecycle error does.
            stompClient.connect(headers)
            listenToHeartBeat()
            listenToMessageEvents()
        } catch (e: Exception) {
            heartBeatStopped = true
            chatError.onNext(ChatError.USER_OFFLINE)
            AppCenterUtils.reportException(e)
        }
    }

    /**
     * An error on the heartbeat topic marks the chat offline, which lets the timer restart it.
     */
    private fun listenToHeartBeat() {
        stompClient
            .topic(HEARTBEAT_TOPIC)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({
                // Any heartbeat frame counts as proof the socket is alive. It also clears the
                // closed flag set by closeChat. The first one after the socket was down brings the
                // chat back online.
                if (heartBeatStopped) chatError.onNext(ChatError.USER_ONLINE)
                heartBeatStopped = false
                isChatClosed = false
            }, {
                heartBeatStopped = true
                chatError.onNext(ChatError.USER_OFFLINE)
            })
            .also { socketDisposable += it }
    }

    private fun listenToMessageEvents() {
        stompClient
            .topic("$BASE_TOPIC_CONVERSATION/$conversationId")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ stomp ->
                moshi.adapter(WebSocketResponse::class.java)
                    .fromJson(stomp.payload)
                    .apply {
                        this?.message?.let {
                            if (!isUserEvent(it, sessionProvider)) {
                                saveEmployeeMessage(it)
                            }
                        }
                        this?.read?.let {
                            if (!isUserEvent(it, sessionProvider)) {
                                // readAt is read as a UTC date time and turned into epoch
                                // milliseconds for the DAO. The update runs unattached to any
                                // subscription container.
                                messageDao.markAsRead(
                                    timeStamp = it.readAt.asLocalDateTime(ZoneOffset.UTC).toEpochMilli()
                                ).subscribeOn(Schedulers.io()).subscribe()
                            }
                        }
                        this?.received?.let {
                            if (!isUserEvent(it, sessionProvider)) {
                                // Works the same way as the read receipt, using receivedAt and
                                // markAsReceived.
                                messageDao.markAsReceived(
                                    timeStamp = it.receivedAt.asLocalDateTime(ZoneOffset.UTC).toEpochMilli()
                                ).subscribeOn(Schedulers.io()).subscribe()
                            }
                        }
                        this?.startTyping?.let {
                            if (!isUserEvent(it, sessionProvider)) {
                                isEmployeeTyping.onNext(true)
                            }
                        }
                        this?.stopTyping?.let {
                            if (!isUserEvent(it, sessionProvider)) {
                                isEmployeeTyping.onNext(false)
                            }
                        }
                    }
            }, { AppCenterUtils.reportException(it) })
            .also { socketDisposable += it }
    }

    private fun saveEmployeeMessage(message: MessageDto) {
        // Tagged with the current conversation id. The insert skips messages already stored by a
        // history sync, and IO errors go unreported.
        val localMessage = message.mapToReceivedLocalModel(conversationId = conversationId)
        disposables += insertNewMessages(listOf(localMessage))
            .subscribeOn(Schedulers.io())
            .subscribe({}, SaveEmployeeMessageErrorHandler)
    }

    /**
     * Stores the received messages that are not stored yet. The live topic, a push and the chat
     * opening may sync the same messages side by side, so the check and the insert are done under
     * one lock: each message is stored once.
     */
    private fun insertNewMessages(messages: List<ChatMessageLocal>) = Completable.fromAction {
        // The lock is this repository instance, and the DAO calls block inside it on the
        // subscribing thread. When every message is already stored, insertAll gets an empty list.
        synchronized(this) {
            messages
                .filter { messageDao.getMessage(it.remoteId).blockingGet().isEmpty() }
                .let { messageDao.insertAll(it).blockingAwait() }
        }
    }

    private fun syncSpecificChatHistory(conversationId: String? = null): Completable {
        val syncedConversationId = conversationId ?: this.conversationId
        return when {
            // With no id given and none stored, there is nothing to sync, so the call completes at
            // once.
            syncedConversationId.isEmpty() -> Completable.complete()
            else -> messageDao.getAllMessageHistory()
                .first(listOf())
                .concatMap {
                    // Picks the last matching row in DAO order. For rows [A(c1, t1), B(c2, t2),
                    // C(c1, t3)] and id c1, C is chosen, and only messages after t3 are requested.
                    val lastMessage = it.lastOrNull { message ->
                        message.conversationId == syncedConversationId
                    }
                    val query = getQuery(lastMessage)
                    getConversationHistory(conversationId = syncedConversationId, query = query)
                }
                .concatMapCompletable { messageResponse ->
                    handleConversationHistory(
                        messageResponse = messageResponse,
                        conversationId = syncedConversationId
                    )
                }
        }
    }

    /**
     * Makes one history request per distinct conversation, run one after another.
     */
    private fun syncAllMessageHistory() =
        messageDao.getAllMessageHistory()
            .first(listOf())
            .concatMapCompletable { messageList ->
                val conversationIdSet: MutableMap<String, ChatMessageLocal> = HashMap()
                messageList.forEach {
                    val remoteConversationId = it.conversationId ?: conversationId
                    // Later rows overwrite earlier ones under the same key, so each conversation
                    // keeps its last row. Rows without a conversation id are grouped under the
                    // current id.
                    conversationIdSet[remoteConversationId] = it
                }
                Observable.fromIterable(conversationIdSet.values)
                    .concatMapCompletable { message ->
                        val lastMessage =
                            messageList.lastOrNull { messageLocal -> messageLocal.conversationId == message.conversationId }
                        val query = getQuery(lastMessage)
                        val remoteConversationId = message.conversationId ?: conversationId
                        getConversationHistory(conversationId = remoteConversationId, query = query)
                            .concatMapCompletable { messageResponse ->
                                handleConversationHistory(
                                    messageResponse = messageResponse,
                                    conversationId = remoteConversationId
                                )
                            }
                    }
            }

    /**
     * Stores the new messages first. Then, if the response has the times, it marks messages read
     * up to readByEmployee and received up to deliveredToEmployee, in that order through andThen.
     */
    private fun handleConversationHistory(
        messageResponse: ConversationResponse,
        conversationId: String
    ) =
        saveRemoteConversation(
            messages = messageResponse.messages,
            conversationId = conversationId
        ).run {
            when {
                messageResponse.readByEmployee != null -> andThen(
                    messageDao.markAsRead(
                        timeStamp = messageResponse.readByEmployee.toEpochMilli()
                    )
                )
                else -> this
            }
        }
            .run {
                when {
                    messageResponse.deliveredToEmployee != null -> andThen(
                        messageDao.markAsReceived(
                            timeStamp = messageResponse.deliveredToEmployee.toEpochMilli()
                        )
                    )
                    else -> this
                }
            }

    private fun saveRemoteConversation(
        messages: List<MessageDto>,
        conversationId: String
    ) = messages
        .filterNot {
            // Messages that isUserEvent attributes to this user are dropped; saveNewMessage stores
            // those when they are sent.
            isUserEvent(it, sessionProvider)
        }
        .map {
            it.mapToReceivedLocalModel(conversationId = conversationId)
        }
        .run {
            insertNewMessages(this)
        }

    private fun getConversationHistory(conversationId: String, query: String? = null) =
        conversationService.getConversationHistory(conversationId = conversationId, afterDate = query)

    @VisibleForTesting
    fun getQuery(lastMessage: ChatMessageLocal?) =
        if (lastMessage?.text == dataConfigProvider.chatWelcomeMessage) {
            // Do not add createdAfter query as the seeded message does not exist on remote.
            null
        } else {
            lastMessage
                ?.let { LocalDateTime.ofInstant(Instant.ofEpochMilli(lastMessage.time), ZoneOffset.UTC) }
                ?.run {
                    ConversationQueryBuilder.createdAfter(this).build()
                }
        }

    private fun sendNewMessageToRemote(text: String) =
        when {
            // Reads the conversation id from the session at the moment the Single is built.
            conversationId.isNotEmpty() -> conversationService.sendMessage(
                conversationId = conversationId,
                request = MessageRequest(text)
            )
            else -> {
                createNewConversation()
                // The creation above runs on its own, and this send still fails. A retry after
                // creation succeeds will find the new id.
                Single.error(IllegalStateException("Conversation couldn't be created"))
            }
        }

    private fun getLastReadStamp() =
        sessionProvider.getLastReadTimestamp() ?: System.currentTimeMillis()

    override fun insertWelcomeMessage() {
        // Seeds the welcome row only when the store has no messages. It is a SYSTEM message with
        // an ADMIN role, and getQuery later skips the createdAfter query for it.
        messageDao.getLastMessage()
            .concatMap { lastMessage ->
                if (lastMessage.lastOrNull() == null) {
                    with(messageDao) {
                        insert(
                            ChatMessageLocal(
                                text = dataConfigProvider.chatWelcomeMessage,
                                time = Instant.now().toEpochMilli(),
                                type = ChatMessageType.SYSTEM,
                                remoteId = UUID.randomUUID().toString(),
                                role = ChatUserRole.ADMIN
                            )
                        )
                    }
                } else {
                    // A non-empty store ends in this error, which the error handler reports, and
                    // the read timestamp is left unchanged.
                    Single.error(Throwable("Message already inserted"))
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            // Use this timestamp, so unread count is not increased because of the newly
            // inserted welcome message.
            .subscribe({
                sessionProvider.setLastReadTimestamp(System.currentTimeMillis())
            }, { AppCenterUtils.reportException(it) })
    }

    private fun markMessageAsFailed(messageId: Long) {
        disposables += messageDao.markAsFailed(
            localId = messageId
        )
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppCenterUtils.reportException(it) })
    }

    private fun handleConversationExpiredError(exception: Throwable) {
        // Only HTTP 400 responses are parsed. An expired conversation starts a new one, an upload
        // limit raises IMAGE_LIMIT_REACHED, and any other code is ignored.
        if (exception is HttpException && exception.code() == 400) {
            val error = networkManager.parseNetworkError(exception)

            when (error?.errorCode) {
                ErrorCode.CONVERSATION_EXPIRED -> createNewConversation()
                ErrorCode.UPLOAD_TIME_LIMIT_REACHED -> chatError.onNext(ChatError.IMAGE_LIMIT_REACHED)
                else -> {}
            }
        }
    }

    /**
     * Builds one upload per attachment, and only the last one carries the text. With three
     * attachments and text "hi", the first two send only the file with requestText "", and the
     * third sends file plus message.
     */
    private fun handleAttachmentMessage(message: SentChatMessage): Completable {
        val requests = mutableListOf<ImageRequest>()
        message.attachments.forEachIndexed { index, attachment ->
            val body = attachment.uri.run {
                networkManager.createFileRequestBody(this.toString(), contentProvider)
            }
            // If there is text, add it to the last attachment
            val messageBody =
                if (index == message.attachments.lastIndex && message.message.isNotEmpty()) {
                    message.text.toRequestBody()
                } else {
                    null
                }

            // An attachment with no readable file body and no text gets no request and no local
            // row.
            if (body == null && messageBody == null) return@forEachIndexed
            MultipartBody.Builder().apply {
                // The file part is named "attachment" and uses a random UUID as file name.
                body?.apply { addFormDataPart(FILE_PART_NAME, UUID.randomUUID().toString(), body) }

                val requestText = messageBody?.let {
                    addFormDataPart(MESSAGE_PART_NAME, null, messageBody)
                    message.message
                } ?: ""

                // Only the request object is built here. An ExistingDocument goes through sendFile
                // and every other attachment through sendImage, and nothing is sent until the
                // concatMap below subscribes.
                requests.add(
                    ImageRequest(
                        networkRequest =
                            when (attachment) {
                                is Attachment.ExistingDocument -> conversationService.sendFile(
                                    conversationId = conversationId,
                                    body = build()
                                )
                                else -> conversationService.sendImage(
                                    conversationId = conversationId,
                                    body = build()
                                )
                            },
                        attachment = attachment,
                        requestText = requestText
                    )
                )
            }
        }

        // Each attachment is inserted, sent and given the server id one at a time, in order, on
        // the io scheduler.
        return Observable.fromIterable(requests)
            .subscribeOn(Schedulers.io())
            .concatMapCompletable { request ->
                var insertedMessageId: Long = NEW_MESSAGE_ID

                messageDao.insert(
                    message
                        .mapToLocalModel(
                            remoteId = UUID.randomUUID().toString(),
                            attachment = request.attachment,
                            conversationId = conversationId
                        )
                        .copy(text = request.requestText)
                )
                    .concatMap { messageId ->
                        insertedMessageId = messageId
                        request.networkRequest
                    }
                    .concatMapCompletable { messageDto ->
                        messageDao.updateRemoteId(
                            remoteId = messageDto.id,
                            localId = insertedMessageId,
                            timeStamp = messageDto.created.toEpochMilli()
                        )
                    }
                    .onErrorResumeNext { exception ->
                        handleConversationExpiredError(exception)
                        if (insertedMessageId != NEW_MESSAGE_ID) {
                            markMessageAsFailed(insertedMessageId)
                        }
                        Completable.complete()
                    }
        }
    }

    @Suppress("CheckResult")
    private fun migrateChatIfNeeded() {
        // Runs only while a migration retry is flagged. The flag is cleared only after both chat
        // and image migration succeed.
        if (sessionProvider.retryChatMigration()) {
            chatMigrationRepository
                .migrateChat(conversationId = conversationId)
                .andThen(chatMigrationRepository.migrateImages())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { sessionProvider.setRetryChatMigration(false) },
                    { AppCenterUtils.reportException(it) }
                )
        }
    }

    @Suppress("CheckResult")
    private fun downloadRemoteImages() {
        chatMigrationRepository
            .migrateImages()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({}, { AppCenterUtils.reportException(it) })
    }

    /**
     * IOExceptions while saving a received message are dropped; any other error is reported.
     */
    private object SaveEmployeeMessageErrorHandler : Consumer<Throwable> {
        override fun accept(exception: Throwable) {
            if (exception !is IOException) {
                AppCenterUtils.reportException(exception)
            }
        }
    }

    companion object {
        /**
         * Marks that no local row has been inserted yet.
         */
        private const val NEW_MESSAGE_ID = -1L
        private const val SOCKET_CHECK_INTERVAL_IN_SECONDS = 30L
        private const val HEARTBEAT_TOPIC = "/v1/topic/heartbeat"
        private const val BASE_TOPIC_CONVERSATION = "/v1/topic/conversation"
        private const val FILE_PART_NAME = "attachment"
        private const val MESSAGE_PART_NAME = "message"

        /**
         * For id "abc" this gives "/v1/app/conversation/abc/typing/start". The stop destination
         * below differs only in its last segment.
         */
        fun getStartTypingDestination(conversationId: String) =
            "/v1/app/conversation/$conversationId/typing/start"

        fun getStopTypingDestination(conversationId: String) =
            "/v1/app/conversation/$conversationId/typing/stop"
    }
}
