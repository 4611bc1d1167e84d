/*
 * Maps each attachment error to the string resources of its dialog title and message.
 * titleAndMessage returns them as a pair.
 */
package nl.selvilin.ui.chat.models

import android.content.Context

import nl.selvilin.ui.R

enum class AttachmentsErrorTypes {
    MAX_ALLOWED_EXCEEDED,
    TYPE_NOT_ALLOWED,
    MAX_SIZE_EXCEEDED;

    /**
     * The title and message of the error dialog; the count message names [maxAllowedNumber].
     */
    fun titleAndMessage(context: Context, maxAllowedNumber: Int): Pair<String, String> = when (this) {
        // Only this message takes a format argument. For example, a maxAllowedNumber of 5 puts the
        // count 5 into the message text.
        MAX_ALLOWED_EXCEEDED -> context.getString(R.string.attachment_max_allowed_title) to
            context.getString(R.string.attachment_max_allowed_message, maxAllowedNumber)
        TYPE_NOT_ALLOWED -> context.getString(R.string.attachment_type_error_title) to
            context.getString(R.string.attachment_type_error_message)
        MAX_SIZE_EXCEEDED -> context.getString(R.string.attachment_too_large_title) to
            context.getString(R.string.attachment_too_large_message)
    }
}
