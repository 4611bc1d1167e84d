/*
 * Kinds of action a chat message can carry, read from the type field of ActionDto.
 */
package nl.selvilin.api.model.chat

import androidx.annotation.Keep

@Keep
enum class ActionType {
    CONFIRM_PERSONAL_DATA,
    CONFIRM_APPOINTMENT,
    OPEN_FACETALK,
    VIDEO_CHAT,
    CREATE_APPOINTMENT,
    SURVEY,
    START_TRIAGE,
    OPEN_DOCUMENT,
}
