/*
 * Socket message envelope holding one nullable field per event kind, covering read, received,
 * message, typing and connection events.
 */
package nl.selvilin.api.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class WebSocketResponse(
    val read: ReadEventDto?,
    val received: ReceivedDto?,
    val message: MessageDto?,
    val stopTyping: StopTypingDto?,
    val startTyping: StartTypingDto?,
    val userDisconnected: UserDisconnectedDto?,
    val userConnected: UserConnectedDto?
)
