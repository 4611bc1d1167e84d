package nl.selvilin.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.db.model.ChatMessageLocal

/**
 * Chat messages. Statuses, types and action types are stored by their enum names.
 */
@Dao
interface MessageDao {

    @Query("SELECT * FROM message ORDER BY time ASC, _id ASC")
    fun getAllMessageHistory(): Flowable<List<ChatMessageLocal>>

    /**
     * Returns the new row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(message: ChatMessageLocal): Single<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(messages: List<ChatMessageLocal>): Completable

    @Query("SELECT * FROM message WHERE remote_id = :remoteId")
    fun getMessage(remoteId: String): Single<List<ChatMessageLocal>>

    @Query("SELECT * FROM message ORDER BY time DESC, _id DESC LIMIT 1")
    fun getLastMessage(): Single<List<ChatMessageLocal>>

    @Query("SELECT * FROM message WHERE action_type = 'VIDEO_CHAT' ORDER BY time ASC, _id ASC")
    fun getVideoChatMessages(): Single<List<ChatMessageLocal>>

    @Query("SELECT * FROM message WHERE action_type = 'CREATE_APPOINTMENT' ORDER BY time ASC, _id ASC")
    fun getCreateAppointmentMessages(): Single<List<ChatMessageLocal>>

    @Query("SELECT * FROM message WHERE status = 'FAILED' ORDER BY time ASC, _id ASC")
    fun getFailedMessages(): Single<List<ChatMessageLocal>>

    /**
     * Messages whose attachment is only on the server so far.
     */
    @Query("SELECT * FROM message WHERE attachment_url IS NOT NULL AND attachment_uri IS NULL")
    fun getRemoteImageMessages(): Single<List<ChatMessageLocal>>

    @Query("SELECT COUNT(*) FROM message WHERE type = 'SENT_BY_USER'")
    fun getNumberOfUserMessages(): Single<Int>

    /**
     * Number of messages from the other side after [timeStamp] (epoch ms).
     */
    @Query("SELECT COUNT(*) FROM message WHERE type != 'SENT_BY_USER' AND time > :timeStamp")
    fun getReceivedMessagesAfter(timeStamp: Long): Flowable<Int>

    /**
     * The user's sent messages up to [timeStamp] (epoch ms) have been read by the nurse.
     */
    @Query("UPDATE message SET status = 'READ_BY_NURSE' WHERE type = 'SENT_BY_USER' AND status = 'SENT' AND time <= :timeStamp")
    fun markAsRead(timeStamp: Long): Completable

    /**
     * The user's messages up to [timeStamp] (epoch ms) have reached the server.
     */
    @Query("UPDATE message SET status = 'SENT' WHERE type = 'SENT_BY_USER' AND status = 'PENDING' AND time <= :timeStamp")
    fun markAsReceived(timeStamp: Long): Completable

    @Query("UPDATE message SET status = 'FAILED' WHERE _id = :localId")
    fun markAsFailed(localId: Long): Completable

    /**
     * Gives the local row its server id and time once the server has accepted it.
     */
    @Query("UPDATE message SET remote_id = :remoteId, time = :timeStamp, status = 'SENT' WHERE _id = :localId")
    fun updateRemoteId(remoteId: String, localId: Long, timeStamp: Long): Completable

    @Query("UPDATE message SET action_context = :context WHERE remote_id = :messageRemoteId")
    fun updateActionMessageEnabled(messageRemoteId: String, context: @JvmSuppressWildcards Map<String, Any>): Completable

    /**
     * Stores where a downloaded attachment was saved.
     */
    @Query("UPDATE message SET attachment_uri = :attachmentUri WHERE _id = :localId")
    fun updateAttachmentUri(localId: Long, attachmentUri: String): Completable

    @Delete
    fun delete(message: ChatMessageLocal): Completable

    @Query("DELETE FROM message")
    fun removeAllChat(): Completable
}
