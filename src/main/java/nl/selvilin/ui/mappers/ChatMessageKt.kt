/*
 * Turns domain chat messages into chat list items for display. The single-message mapper chooses
 * the item type by message subtype and copies action details out of the action's context map. The
 * list mapper splits a sent message with attachments into one item per attachment and sends every
 * other message through the single mapper. isActionEnabled computes an action's enabled flag from
 * a flag string and an optional epoch-millisecond time. groupInDays works on items that are
 * already mapped and puts a date header in front of each calendar day.
 */
@file:JvmName("ChatMessageKt")

package nl.selvilin.ui.mappers

import java.time.Instant
import java.time.temporal.ChronoUnit
import nl.selvilin.domain.model.chat.ActionChatMessage
import nl.selvilin.domain.model.chat.ActionParameters.ACTION_TEXT
import nl.selvilin.domain.model.chat.ActionParameters.APPOINTMENT_ID
import nl.selvilin.domain.model.chat.ActionParameters.IS_ENABLED
import nl.selvilin.domain.model.chat.ActionParameters.MEDICAL_AREA
import nl.selvilin.domain.model.chat.ActionParameters.URL
import nl.selvilin.domain.model.chat.ActionParameters.VIDEO_APPOINTMENT_DATE
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.domain.model.chat.ChatMessage
import nl.selvilin.domain.model.chat.ReceivedChatMessage
import nl.selvilin.domain.model.chat.SentChatMessage
import nl.selvilin.domain.model.chat.SystemChatMessage
import nl.selvilin.ui.chat.models.ActionChatItem
import nl.selvilin.ui.chat.models.ChatItem
import nl.selvilin.ui.chat.models.DateChatItem
import nl.selvilin.ui.chat.models.DocumentChatItem
import nl.selvilin.ui.chat.models.DocumentTextChatItem
import nl.selvilin.ui.chat.models.ImageChatItem
import nl.selvilin.ui.chat.models.ImageTextChatItem
import nl.selvilin.ui.chat.models.ReceivedChatItem
import nl.selvilin.ui.chat.models.SentChatItem
import nl.selvilin.ui.chat.models.SystemChatItem
import nl.selvilin.ui.utilities.extensions.createLocalDateTime

/**
 * A sent message mapped here keeps only its text and status and drops its attachments. For a
 * system message with no actionMessage, every action field is null and isEnabled becomes
 * null.isActionEnabled(null), which is false.
 */
fun ChatMessage.mapToPresentation(): ChatItem {
    val date = this.time.createLocalDateTime()
    return when (this) {
        is ReceivedChatMessage -> ReceivedChatItem(
            message = text,
            timeReceived = date,
            senderName = this.senderName
        )
        is SentChatMessage -> SentChatItem(
            message = text,
            timeSent = date,
            status = status
        )
        is ActionChatMessage -> ActionChatItem(
            message = this.message,
            timeReceived = date,
            senderName = this.senderName,
            actionType = this.actionMessage.type,
            actionText = this.actionMessage.context[ACTION_TEXT],
            actionUrl = this.actionMessage.context[URL],
            actionMedicalArea = this.actionMessage.context[MEDICAL_AREA],
            isEnabled = this.actionMessage.context[VIDEO_APPOINTMENT_DATE].isActionEnabled(this.actionMessage.context[IS_ENABLED]),
            actionId = this.actionId,
            appointmentId = this.actionMessage.context[APPOINTMENT_ID]
        )
        is SystemChatMessage -> SystemChatItem(
            message = this.message,
            timeReceived = date,
            actionType = this.actionMessage?.type,
            actionText = this.actionMessage?.context?.get(ACTION_TEXT),
            actionUrl = this.actionMessage?.context?.get(URL),
            actionMedicalArea = this.actionMessage?.context?.get(MEDICAL_AREA),
            isEnabled = this.actionMessage?.context?.get(VIDEO_APPOINTMENT_DATE).isActionEnabled(this.actionMessage?.context?.get(IS_ENABLED)),
            actionId = this.actionId
        )
    }
}

/**
 * Received, action and system messages each give exactly one item, and so does a sent message
 * without attachments. A message of any other type adds nothing.
 */
fun List<ChatMessage>.mapToPresentation(): List<ChatItem> {
    val items = mutableListOf<ChatItem>()

    this.forEach { chatMessage ->
        if (chatMessage is ReceivedChatMessage || chatMessage is ActionChatMessage || chatMessage is SystemChatMessage) {
            items.add(chatMessage.mapToPresentation())
        } else if (chatMessage is SentChatMessage) {
            if (chatMessage.attachments.isNotEmpty()) {
                chatMessage.attachments.forEachIndexed { index, attachment ->
                    val isLast = index == chatMessage.attachments.lastIndex
                    val hasText = chatMessage.text.isNotEmpty()
                    val isLastAndHasText = isLast && hasText

                    // Every item built from one message shares that message's time and status.
                    val time = chatMessage.time.createLocalDateTime()
                    val item = when (attachment) {
                        is Attachment.ExistingDocument -> {
                            if (isLastAndHasText) {
                                DocumentTextChatItem(
                                    uri = attachment.uri,
                                    fileName = attachment.fileName,
                                    message = chatMessage.text,
                                    timeSent = time,
                                    status = chatMessage.status
                                )
                            } else {
                                DocumentChatItem(
                                    uri = attachment.uri,
                                    fileName = attachment.fileName,
                                    timeSent = time,
                                    status = chatMessage.status
                                )
                            }
                        }

                        is Attachment.ExistingPhoto,
                        is Attachment.NewPhoto,
                        is Attachment.PreviousPhoto -> {
                            if (isLastAndHasText) {
                                ImageTextChatItem(
                                    uri = attachment.uri,
                                    message = chatMessage.text,
                                    timeSent = time,
                                    status = chatMessage.status
                                )
                            } else {
                                ImageChatItem(
                                    uri = attachment.uri,
                                    timeSent = time,
                                    status = chatMessage.status
                                )
                            }
                        }
                    }

                    items.add(item)
                }
            } else {
                items.add(chatMessage.mapToPresentation())
            }
        }
    }

    return items
}

// Without an appointment date only the flag counts; with one, the action is
// enabled only from one hour before until one hour after that moment.
fun String?.isActionEnabled(isEnabled: String?): Boolean {
    // A null flag becomes the string "null", which toBoolean turns into false. Only "true" in any
    // letter case enables the action.
    val isThisButtonEnabled = isEnabled.toString().toBoolean()
    // A null receiver skips let and reaches ?: true, so the flag alone decides. A false result
    // from let is non-null, so the elvis does not replace it.
    return isThisButtonEnabled && this?.let {
        val appointmentTime = Instant.now()
        // The receiver is parsed as epoch milliseconds, and a non-numeric value throws
        // NumberFormatException.
        val buttonEnableTime = Instant.ofEpochMilli(this.toString().toLong())
        val buttonDisableTime = buttonEnableTime.plus(1, ChronoUnit.HOURS)

        // Despite its name, appointmentTime holds the current moment, and afterDisableTime is true
        // while now is earlier than one hour after the given time.
        val afterDisableTime = appointmentTime.isBefore(buttonDisableTime)
        val beforeEnableTime = appointmentTime.isAfter(buttonEnableTime.minus(1, ChronoUnit.HOURS))

        // Both bounds are exclusive. For a time of 10:00, the action is enabled at 09:30 and
        // disabled at exactly 09:00 or 11:00.
        val isButtonEnabled = afterDisableTime && beforeEnableTime

        return@let isButtonEnabled
    } ?: true
}

fun List<ChatItem>.groupInDays(): List<ChatItem> {
    // groupBy keeps days in order of first appearance and keeps the item order inside each day.
    // With unsorted input, a later item from an earlier day is merged into that day's group
    // instead of starting a new one.
    val groupedItems = this.groupBy { it.time.toLocalDate() }
    val items = mutableListOf<ChatItem>()

    groupedItems.forEach { group ->
        val date = DateChatItem(group.key.atStartOfDay())
        items.add(date)
        items.addAll(group.value)
    }

    return items
}
