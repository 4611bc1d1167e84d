// Stand-in for ua.naiksoftware.stomp.dto.StompMessage (StompProtocolAndroid, served only by JitPack, not by
// the registry): one STOMP 1.2 frame, with its text form (compile) and parser (parse).
package ua.naiksoftware.stomp.dto

class StompMessage(
    val stompCommand: String,
    val stompHeaders: List<StompHeader>,
    val payload: String?,
) {

    fun findHeader(key: String): String? = stompHeaders.firstOrNull { it.key == key }?.value

    /**
     * The frame as sent on the wire: command, headers, a blank line, the body and a NUL octet.
     * Header values are escaped as STOMP 1.2 asks, except in CONNECT and CONNECTED frames.
     */
    fun compile(): String = buildString {
        val escape = stompCommand != StompCommand.CONNECT && stompCommand != StompCommand.CONNECTED
        append(stompCommand).append('\n')
        stompHeaders.forEach { header ->
            append(if (escape) escapeHeader(header.key) else header.key)
            append(':')
            append(if (escape) escapeHeader(header.value) else header.value)
            append('\n')
        }
        append('\n')
        payload?.let { append(it) }
        append(TERMINATOR)
    }

    override fun toString(): String = "StompMessage{command=$stompCommand, headers=$stompHeaders, payload=$payload}"

    companion object {
        private const val TERMINATOR = '\u0000'

        /**
         * Parses one frame. Returns null for a heart-beat (an empty line) or text that is no frame.
         */
        @JvmStatic
        fun from(data: String?): StompMessage? {
            if (data == null) return null
            val frame = data.substringBefore(TERMINATOR).trimStart('\r', '\n')
            if (frame.isEmpty()) return null

            // Headers end at the first blank line; the rest is the body.
            val (head, body) = listOf("\r\n\r\n", "\n\n")
                .map { separator -> separator to frame.indexOf(separator) }
                .filter { it.second >= 0 }
                .minByOrNull { it.second }
                ?.let { (separator, index) -> frame.substring(0, index) to frame.substring(index + separator.length) }
                ?: (frame to null)

            val lines = head.split('\n').map { it.removeSuffix("\r") }
            val command = lines.first()
            val unescape = command != StompCommand.CONNECTED && command != StompCommand.CONNECT
            val headers = lines.drop(1).filter { it.isNotEmpty() }.mapNotNull { line ->
                val colon = line.indexOf(':')
                if (colon < 0) return@mapNotNull null
                val key = line.substring(0, colon)
                val value = line.substring(colon + 1)
                if (unescape) StompHeader(unescapeHeader(key), unescapeHeader(value)) else StompHeader(key, value)
            }
            return StompMessage(command, headers, body?.takeIf { it.isNotEmpty() || command == StompCommand.MESSAGE })
        }

        private fun escapeHeader(text: String): String = buildString {
            text.forEach { c ->
                when (c) {
                    '\\' -> append("\\\\")
                    '\n' -> append("\\n")
                    '\r' -> append("\\r")
                    ':' -> append("\\c")
                    else -> append(c)
                }
            }
        }

        private fun unescapeHeader(text: String): String {
            if (!text.contains('\\')) return text
            val out = StringBuilder()
            var i = 0
            while (i < text.length) {
                val c = text[i]
                if (c == '\\' && i + 1 < text.length) {
                    when (text[i + 1]) {
                        '\\' -> out.append('\\')
                        'n' -> out.append('\n')
                        'r' -> out.append('\r')
                        'c' -> out.append(':')
                        else -> out.append(c).append(text[i + 1])
                    }
                    i += 2
                } else {
                    out.append(c)
                    i++
                }
            }
            return out.toString()
        }
    }
}
