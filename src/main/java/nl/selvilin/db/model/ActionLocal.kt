package nl.selvilin.db.model

import androidx.room.ColumnInfo
import nl.selvilin.api.model.chat.ActionType

/**
 * Action of a chat message, embedded in the message row; the context is stored as JSON text.
 */
@JvmSuppressWildcards
data class ActionLocal(
    @ColumnInfo(name = "action_type")
    val actionType: ActionType,
    @ColumnInfo(name = "action_context")
    val context: Map<String, Any>
)
