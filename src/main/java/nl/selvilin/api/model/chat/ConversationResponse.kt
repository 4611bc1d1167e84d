package nl.selvilin.api.model.chat

import androidx.annotation.Keep
import java.time.LocalDateTime
import nl.selvilin.api.model.MessageDto

/**
 * A conversation's status and its messages; the read and delivered times are those of the
 * employee side.
 */
@Keep
data class ConversationResponse(
    val status: ConversationStatus,
    val messages: List<MessageDto>,
    val readByEmployee: LocalDateTime?,
    val deliveredToEmployee: LocalDateTime?
)
