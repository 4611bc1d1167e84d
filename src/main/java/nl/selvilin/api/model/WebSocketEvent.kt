package nl.selvilin.api.model

/**
 * Base of the socket events, holding a user id; subclasses must define their own equality.
 */
sealed class WebSocketEvent(
    val eventUserId: String
) {
    abstract override fun equals(other: Any?): Boolean

    abstract override fun hashCode(): Int
}
