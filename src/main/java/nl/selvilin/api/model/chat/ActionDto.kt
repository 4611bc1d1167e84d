package nl.selvilin.api.model.chat

import androidx.annotation.Keep

/**
 * Action attached to a chat message; the context keys are [ActionParameters] keys.
 */
@Keep
data class ActionDto(
    val type: ActionType,
    val context: Map<String, Any>
)
