package nl.selvilin.ui.chat

import android.net.Uri
import nl.selvilin.domain.model.chat.ActionType

/**
 * Clicks from the chat rows that ChatAdapter hands to its screen.
 */
interface ChatClickListener {
    fun onActionClicked(type: ActionType, actionId: String, medicalArea: String?, appointmentId: String? = null)
    fun onImageClicked(uri: Uri)
}
