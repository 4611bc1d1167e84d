package nl.selvilin.domain.model.appointment

/**
 * A video appointment offered in the chat: its date in epoch milliseconds and its url.
 */
data class ChatAppointment(
    val date: Long,
    val url: String,
    val enabled: Boolean
)
