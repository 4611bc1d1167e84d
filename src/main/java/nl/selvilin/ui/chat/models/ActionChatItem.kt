/*
 * A received chat message that carries an action, timed in the chat by when it was received.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ActionType

data class ActionChatItem(
    val message: String,
    val timeReceived: LocalDateTime,
    var senderName: String,
    val actionType: ActionType,
    val actionText: String?,
    val actionUrl: String?,
    val actionMedicalArea: String?,
    val isEnabled: Boolean,
    val actionId: String,
    val appointmentId: String?
) : ChatItem(timeReceived) {
    /**
     * Declared in the body, so data-class equality, hashCode and copy ignore it.
     */
    val type: MessageType = MessageType.ACTION
}
