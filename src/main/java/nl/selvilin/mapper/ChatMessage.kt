/*
 * Converts chat messages between the domain subtypes and the local database row in both
 * directions. mapToLocalModel picks fields by the message's subtype, and toDataModel turns the
 * attachment into a stored type. mapToDomain rebuilds a subtype from the stored type column, so a
 * row only reads back as a given subtype when its type, status, senderName and action are filled
 * the way that branch expects.
 */
package nl.selvilin.mapper

import android.net.Uri
import nl.selvilin.db.model.ChatMessageLocal
import nl.selvilin.domain.model.chat.ActionChatMessage
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.AttachmentType
import nl.selvilin.domain.model.chat.ChatMessage
import nl.selvilin.domain.model.chat.ChatMessageStatus
import nl.selvilin.domain.model.chat.ChatMessageType
import nl.selvilin.domain.model.chat.ChatUserRole
import nl.selvilin.domain.model.chat.ReceivedChatMessage
import nl.selvilin.domain.model.chat.SentChatMessage
import nl.selvilin.domain.model.chat.SystemChatMessage

/**
 * The role is fixed by subtype. Received and action messages are stored as EMPLOYEE, sent ones as
 * USER and system ones as ADMIN. isError and attachment only affect sent messages. Action
 * messages are stored with type ACTION and system messages with type SYSTEM.
 */
fun ChatMessage.mapToLocalModel(
    remoteId: String,
    isError: Boolean = false,
    attachment: Attachment? = null,
    conversationId: String
) = when (val messageSource = this) {
    is ReceivedChatMessage -> ChatMessageLocal(
        text = messageSource.text,
        senderName = messageSource.senderName,
        time = messageSource.time,
        type = messageSource.type,
        remoteId = remoteId,
        role = ChatUserRole.EMPLOYEE,
        conversationId = conversationId
    )
    is SentChatMessage -> ChatMessageLocal(
        text = messageSource.text,
        time = messageSource.time,
        type = messageSource.type,
        status = if (isError) ChatMessageStatus.FAILED else ChatMessageStatus.PENDING,
        remoteId = remoteId,
        role = ChatUserRole.USER,
        attachmentUri = attachment?.uri?.toString(),
        attachmentType = attachment.toDataModel(),
        fileName = attachment?.fileName,
        conversationId = conversationId
    )
    is ActionChatMessage -> ChatMessageLocal(
        text = messageSource.message,
        senderName = messageSource.senderName,
        time = messageSource.time,
        type = ChatMessageType.ACTION,
        remoteId = remoteId,
        role = ChatUserRole.EMPLOYEE,
        conversationId = conversationId
    )
    is SystemChatMessage -> ChatMessageLocal(
        text = messageSource.message,
        time = messageSource.time,
        type = ChatMessageType.SYSTEM,
        remoteId = remoteId,
        role = ChatUserRole.ADMIN,
        conversationId = conversationId
    )
}

/**
 * A null attachment gives null. All three photo variants collapse to PICTURE, so reading the row
 * back always yields ExistingPhoto and the original photo variant is lost.
 */
fun Attachment?.toDataModel() = this?.let {
    when (it) {
        is Attachment.NewPhoto -> AttachmentType.PICTURE
        is Attachment.PreviousPhoto -> AttachmentType.PICTURE
        is Attachment.ExistingPhoto -> AttachmentType.PICTURE
        is Attachment.ExistingDocument -> AttachmentType.DOCUMENT
    }
}

/**
 * Fails with a NullPointerException through the non-null assertions when a sent row has no status
 * or a nurse row has no senderName.
 */
fun ChatMessageLocal.mapToDomain(): ChatMessage = when (type) {
    ChatMessageType.SENT_BY_USER -> SentChatMessage(
        message = text,
        timeSent = time,
        status = status!!,
        attachments = (attachmentUri?.let { listOf(it) } ?: emptyList()).mapNotNull {
            // The stored URI becomes a list of zero or one item. mapNotNull drops it when
            // attachmentType is null or unrecognised, so a URI without a known type gives an empty
            // attachment list.
            when (attachmentType) {
                // A missing fileName becomes an empty string for documents, while photos keep
                // null.
                AttachmentType.DOCUMENT -> Attachment.ExistingDocument(
                    Uri.parse(it),
                    fileName = fileName ?: ""
                )
                // Every stored PICTURE comes back as ExistingPhoto, whichever photo variant was
                // saved.
                AttachmentType.PICTURE -> Attachment.ExistingPhoto(
                    Uri.parse(it),
                    fileName = fileName
                )
                else -> null
            }
        }
    )
    // Requires senderName on the row, or the assertion throws.
    ChatMessageType.SENT_BY_NURSE -> ReceivedChatMessage(
        message = text,
        timeReceived = time,
        senderName = senderName!!
    )
    // The row's remoteId doubles as the actionId, and the action is optional here, unlike in the
    // fallback branch.
    ChatMessageType.SYSTEM -> SystemChatMessage(
        message = text,
        timeReceived = time,
        actionMessage = action?.mapToDomain(isIdConfirmed),
        actionId = remoteId
    )
    else -> when {
        // Any other stored type, including ACTION, becomes an ActionChatMessage only when an
        // action is stored. Without one the mapping throws IllegalArgumentException.
        action != null -> ActionChatMessage(
            message = text,
            timeReceived = time,
            senderName = senderName!!,
            actionMessage = action.mapToDomain(isIdConfirmed),
            actionId = remoteId
        )
        else -> throw IllegalArgumentException("Unknown message type")
    }
}
