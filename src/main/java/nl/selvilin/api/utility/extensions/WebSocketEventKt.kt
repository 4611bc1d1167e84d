package nl.selvilin.api.utility.extensions

import nl.selvilin.api.model.WebSocketEvent
import nl.selvilin.domain.repository.SessionProvider

/**
 * True when the event was caused by the app's own user.
 */
fun isUserEvent(event: WebSocketEvent, sessionProvider: SessionProvider): Boolean =
    event.eventUserId == sessionProvider.getUserId()
