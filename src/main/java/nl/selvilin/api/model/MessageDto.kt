/*
 * JSON model for a chat message that is also a WebSocketEvent. Its eventUserId is the message's
 * userId or, when that is null, a freshly generated random UUID string.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime
import java.util.UUID
import nl.selvilin.api.model.chat.ActionDto

@Keep
@JsonClass(generateAdapter = true)
data class MessageDto(
    val userId: String?,
    val created: LocalDateTime,
    val message: String?,
    val id: String,
    val userName: String,
    val userRole: UserRole,
    val action: ActionDto?,
    val attachment: AttachmentDto?,
): WebSocketEvent(eventUserId = userId ?: UUID.randomUUID().toString())
