package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.chat.ChatError
import nl.selvilin.domain.model.chat.ChatMessage

/**
 * The chat with the service: the stored history, sending, and the live connection.
 */
interface ChatProvider {

    fun getChatHistory(): Flowable<List<ChatMessage>>

    fun saveNewMessage(message: ChatMessage): Completable

    fun markConversationAsRead(): Completable

    /**
     * The number of received messages newer than the last read time; emits again on each change.
     */
    fun getUnreadMessages(): Flowable<Int>

    fun observeChatError(): Observable<ChatError>

    fun setTypingState(isTyping: Boolean)

    fun disableActionMessage(remoteId: String): Completable

    fun disableTriageActionMessages(): Completable

    fun getTypingStatus(): Observable<Boolean>

    fun closeChat()

    fun restartChat()

    fun hasConversationStarted(): Single<Boolean>

    fun syncChatHistory(conversationId: String?): Completable

    /** Archives the current conversation on the server (completes at once when there is none). */
    fun archiveChat(): Completable

    fun refreshChatHistory()

    fun insertWelcomeMessage()
}
