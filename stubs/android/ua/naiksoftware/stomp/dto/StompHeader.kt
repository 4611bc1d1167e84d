// Stand-in for ua.naiksoftware.stomp.dto.StompHeader (StompProtocolAndroid, served only by JitPack, not by
// the registry): one header line of a STOMP frame.
package ua.naiksoftware.stomp.dto

data class StompHeader(val key: String, val value: String) {

    override fun toString(): String = "$key:$value"

    companion object {
        const val VERSION = "accept-version"
        const val HEART_BEAT = "heart-beat"
        const val DESTINATION = "destination"
        const val SUBSCRIPTION = "subscription"
        const val CONTENT_TYPE = "content-type"
        const val CONTENT_LENGTH = "content-length"
        const val MESSAGE_ID = "message-id"
        const val ID = "id"
        const val ACK = "ack"
        const val HOST = "host"
        const val MESSAGE = "message"
    }
}
