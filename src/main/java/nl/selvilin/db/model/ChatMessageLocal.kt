package nl.selvilin.db.model

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import nl.selvilin.domain.model.chat.AttachmentType
import nl.selvilin.domain.model.chat.ChatMessageStatus
import nl.selvilin.domain.model.chat.ChatMessageType
import nl.selvilin.domain.model.chat.ChatUserRole

/**
 * One chat message. The row id is generated on insert; remoteId is the server id (a random one
 * until the server has answered).
 */
@Entity(tableName = "message")
data class ChatMessageLocal(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    val id: Long = 0,
    @ColumnInfo(name = "text")
    val text: String,
    @ColumnInfo(name = "sender_name")
    val senderName: String? = null,
    @ColumnInfo(name = "time")
    val time: Long,
    @ColumnInfo(name = "type")
    val type: ChatMessageType,
    @ColumnInfo(name = "status")
    val status: ChatMessageStatus? = null,
    @ColumnInfo(name = "remote_id")
    val remoteId: String,
    @ColumnInfo(name = "role")
    val role: ChatUserRole,
    @ColumnInfo(name = "attachment_uri")
    val attachmentUri: String? = null,
    @ColumnInfo(name = "attachment_url")
    val attachmentUrl: String? = null,
    @ColumnInfo(name = "attachment_type")
    val attachmentType: AttachmentType? = null,
    @ColumnInfo(name = "file_name")
    val fileName: String? = null,
    @ColumnInfo(name = "conversation_id")
    val conversationId: String? = null,
    @Embedded
    val action: ActionLocal? = null,
    @ColumnInfo(name = "is_id_confirmed")
    val isIdConfirmed: Boolean = false
)
