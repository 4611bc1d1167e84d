package nl.selvilin.api.utility

import android.content.ContentResolver
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Collections
import java.util.UUID
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.chat.MessageRequest
import nl.selvilin.api.service.ConversationService
import nl.selvilin.db.dao.MessageDao
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

class RetryMessagesUtility(
    private val messageDao: MessageDao,
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionProvider: SessionProvider,
    private val contentProvider: ContentResolver
) {
    /**
     * Created on first use; the Validator refreshes the token when a request gets a 401.
     */
    val conversationService: ConversationService by lazy {
        networkManager.createServiceWithAuth(
            ConversationService::class.java,
            Validator(networkManager, jwtManager, sessionProvider)
        )
    }

    /**
     * Local ids of the messages being resent: the chat asks for a retry twice as it opens, and a
     * message must be sent once.
     */
    private val resending: MutableSet<Long> = Collections.synchronizedSet(HashSet())

    fun retryFailedMessages() {
        // With no conversation there is nowhere to send, so nothing is retried.
        val conversationId = sessionProvider.getConversationId() ?: return
        messageDao.getFailedMessages()
            .map { failedMessages ->
                failedMessages.filter { resending.add(it.id) }.forEach { message ->
                    val messageEndpoint = if (message.attachmentUri == null) {
                        // A message without an attachment is sent as plain JSON text.
                        conversationService.sendMessage(conversationId, MessageRequest(message.text))
                    } else {
                        val attachment = networkManager.createFileRequestBody(
                            message.attachmentUri,
                            contentProvider
                        )
                        // An empty caption gets no "message" part at all.
                        val textBody =
                            if (message.text.isEmpty()) null else message.text.toRequestBody()
                        // Nothing readable is left to send, so this message is skipped for now.
                        if (attachment == null && textBody == null) {
                            resending.remove(message.id)
                            return@forEach
                        }
                        val body = MultipartBody.Builder().apply {
                            // A random name is used as the part's filename.
                            attachment?.let { addFormDataPart("attachment", UUID.randomUUID().toString(), it) }
                            textBody?.let { addFormDataPart("message", null, it) }
                        }.build()
                        conversationService.sendImage(conversationId, body)
                    }

                    // The local row takes the remote id and the SENT status only after the send
                    // succeeds (the server's echo of it is filtered out, so the row must stay).
                    // Each message has its own subscription, so one failure doesn't stop the others.
                    messageEndpoint
                        .concatMapCompletable {
                            messageDao.updateRemoteId(remoteId = it.id, localId = message.id, timeStamp = it.created.toEpochMilli())
                        }
                        .doFinally { resending.remove(message.id) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({}, RetryMessageErrorConsumer)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe(RetryFailedMessagesSuccessConsumer, RetryFailedMessagesErrorConsumer)
    }
}
