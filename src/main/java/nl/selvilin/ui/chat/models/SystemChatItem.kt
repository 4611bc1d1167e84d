/*
 * System message shown in the chat list, with optional action fields and an enabled flag,
 * timestamped through ChatItem.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

import nl.selvilin.domain.model.chat.ActionType

data class SystemChatItem(
    val message: String,
    val timeReceived: LocalDateTime,
    val actionType: ActionType?,
    val actionText: String?,
    val actionUrl: String?,
    val actionMedicalArea: String?,
    val isEnabled: Boolean,
    val actionId: String?
) : ChatItem(timeReceived) {

    /**
     * Declared outside the constructor, so equals and copy ignore it.
     */
    private val type: MessageType = MessageType.SYSTEM_MESSAGE
}
