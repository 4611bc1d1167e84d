package nl.selvilin.mapper

import nl.selvilin.api.model.MessageDto
import nl.selvilin.api.model.UserRole
import nl.selvilin.db.model.ChatMessageLocal
import nl.selvilin.domain.model.chat.AttachmentType
import nl.selvilin.domain.model.chat.ChatMessageStatus
import nl.selvilin.domain.model.chat.ChatMessageType
import nl.selvilin.domain.model.chat.ChatUserRole
import nl.selvilin.domain.utilities.extensions.toEpochMilli

/**
 * A message from the server as a local row of [conversationId]. Messages with an action become
 * action messages; the customer's own messages (from a migrated history) count as sent and
 * delivered. An attachment is kept by its url until it is downloaded.
 */
fun MessageDto.mapToReceivedLocalModel(conversationId: String): ChatMessageLocal {
    val type = when {
        action != null -> ChatMessageType.ACTION
        userRole == UserRole.CUSTOMER -> ChatMessageType.SENT_BY_USER
        userRole == UserRole.ADMIN -> ChatMessageType.SYSTEM
        else -> ChatMessageType.SENT_BY_NURSE
    }
    return ChatMessageLocal(
        text = message.orEmpty(),
        senderName = userName,
        time = created.toEpochMilli(),
        type = type,
        status = if (type == ChatMessageType.SENT_BY_USER) ChatMessageStatus.SENT else null,
        remoteId = id,
        role = when (userRole) {
            UserRole.CUSTOMER -> ChatUserRole.USER
            UserRole.EMPLOYEE -> ChatUserRole.EMPLOYEE
            UserRole.ADMIN -> ChatUserRole.ADMIN
        },
        attachmentUrl = attachment?.url,
        attachmentType = attachment?.let {
            if (it.type.contains(DOCUMENT_TYPE, ignoreCase = true) || it.type.contains(PDF_TYPE, ignoreCase = true)) {
                AttachmentType.DOCUMENT
            } else {
                AttachmentType.PICTURE
            }
        },
        fileName = attachment?.url?.substringAfterLast('/'),
        conversationId = conversationId,
        action = action?.mapToLocal()
    )
}

private const val DOCUMENT_TYPE = "document"
private const val PDF_TYPE = "pdf"
