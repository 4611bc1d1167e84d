// Stand-in for ua.naiksoftware.stomp.dto.StompCommand (StompProtocolAndroid, served only by JitPack, not by
// the registry): the STOMP 1.2 frame commands.
package ua.naiksoftware.stomp.dto

object StompCommand {
    const val CONNECT = "CONNECT"
    const val CONNECTED = "CONNECTED"
    const val SEND = "SEND"
    const val MESSAGE = "MESSAGE"
    const val SUBSCRIBE = "SUBSCRIBE"
    const val UNSUBSCRIBE = "UNSUBSCRIBE"
    const val DISCONNECT = "DISCONNECT"
    const val RECEIPT = "RECEIPT"
    const val ERROR = "ERROR"
}
