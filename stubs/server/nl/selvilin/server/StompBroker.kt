/*
 * Stand-in server (stubs/server), for the app's backend: the STOMP 1.2 broker behind the chat's
 * WebSocket. It answers CONNECT (with "Authorization: Bearer <access token>") with CONNECTED, keeps
 * SUBSCRIBE/UNSUBSCRIBE per session, hands SEND frames to the server, delivers MESSAGE frames to
 * the subscribers of a destination, and sends a heartbeat message to /v1/topic/heartbeat every
 * few seconds. A refused frame gets an ERROR frame, after which the socket is closed.
 */
package nl.selvilin.server

import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

internal class StompBroker(private val server: StandInServer) {

    inner class Session(val socket: WebSocket) {
        @Volatile
        var userId: String? = null

        /** Subscription id to destination. */
        val subscriptions = ConcurrentHashMap<String, String>()
    }

    private class Frame(val command: String, val headers: Map<String, String>, val body: String)

    private val sessions = CopyOnWriteArrayList<Session>()
    private var heartbeats: ScheduledExecutorService? = null

    val connectedUserIds: List<String> get() = sessions.mapNotNull { it.userId }

    fun start(periodSeconds: Long) {
        heartbeats = Executors.newSingleThreadScheduledExecutor { Thread(it, "stand-in-heartbeat").apply { isDaemon = true } }
            .also { it.scheduleAtFixedRate({ sendHeartbeat() }, periodSeconds, periodSeconds, TimeUnit.SECONDS) }
    }

    fun stop() {
        heartbeats?.shutdownNow()
        sessions.forEach { it.socket.close(NORMAL_CLOSURE, "server stopped") }
        sessions.clear()
    }

    /** The listener of one upgraded WebSocket connection. */
    fun newListener(): WebSocketListener = object : WebSocketListener() {
        private var session: Session? = null

        override fun onOpen(webSocket: WebSocket, response: Response) {
            session = Session(webSocket).also { sessions.add(it) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val current = session ?: return
            // Frames are cut at every NUL and any content-length header is ignored, unlike STOMP
            // 1.2, where content-length lets a body carry NUL octets.
            text.split('\u0000').mapNotNull { parse(it) }.forEach { frame ->
                try {
                    handle(current, frame)
                } catch (e: StompError) {
                    error(current, e.message ?: "error")
                }
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(NORMAL_CLOSURE, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = ended()

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = ended()

        private fun ended() {
            val current = session ?: return
            session = null
            if (sessions.remove(current)) disconnected(current)
        }
    }

    /** Sends [body] (JSON) as a MESSAGE frame to every subscriber of [destination]. */
    fun publish(destination: String, body: Any) {
        val json = Json.write(body)
        sessions.forEach { session ->
            session.subscriptions.filterValues { it == destination }.keys.forEach { id -> message(session, id, destination, json) }
        }
    }

    /** Closes the sessions of [userId], as the backend does when it ends a user's access. */
    fun closeSessionsOf(userId: String) {
        sessions.filter { it.userId == userId }.forEach { it.socket.close(NORMAL_CLOSURE, "closed by server") }
    }

    private class StompError(message: String) : Exception(message)

    private fun handle(session: Session, frame: Frame) {
        if (frame.command != "CONNECT" && frame.command != "STOMP" && session.userId == null) {
            throw StompError("Not connected")
        }
        when (frame.command) {
            "CONNECT", "STOMP" -> {
                // The accept-version and host headers are not read, and 1.2 is always answered; a
                // STOMP 1.2 server picks the version from accept-version and answers with an ERROR
                // frame when it shares none with the client.
                val token = frame.headers["Authorization"]?.removePrefix("Bearer ")?.trim()
                val userId = token?.let { server.userIdForToken(it) } ?: throw StompError("401 Unauthorized")
                session.userId = userId
                send(session.socket, "CONNECTED", listOf("version" to "1.2", "heart-beat" to "0,0", "server" to "stand-in"), "")
            }
            "SUBSCRIBE" -> {
                val id = frame.headers["id"] ?: throw StompError("SUBSCRIBE without id")
                val destination = frame.headers["destination"] ?: throw StompError("SUBSCRIBE without destination")
                if (!server.canSubscribe(session.userId!!, destination)) throw StompError("403 Forbidden: $destination")
                session.subscriptions[id] = destination
                receipt(session, frame)
                if (destination == HEARTBEAT_TOPIC) {
                    message(session, id, destination, Json.write(heartbeatBody()))
                } else {
                    server.onSubscribed(session.userId!!, destination)
                }
            }
            "UNSUBSCRIBE" -> {
                frame.headers["id"]?.let { session.subscriptions.remove(it) }
                receipt(session, frame)
            }
            "SEND" -> {
                val destination = frame.headers["destination"] ?: throw StompError("SEND without destination")
                if (!server.onStompSend(session.userId!!, destination, frame.body)) {
                    throw StompError("Unknown destination: $destination")
                }
                receipt(session, frame)
            }
            "DISCONNECT" -> {
                receipt(session, frame)
                session.socket.close(NORMAL_CLOSURE, null)
            }
            "ACK", "NACK", "BEGIN", "COMMIT", "ABORT" -> receipt(session, frame)
            else -> throw StompError("Unknown command ${frame.command}")
        }
    }

    private fun disconnected(session: Session) {
        val userId = session.userId ?: return
        session.subscriptions.values.filter { it != HEARTBEAT_TOPIC }.forEach { server.onUnsubscribed(userId, it) }
    }

    private fun sendHeartbeat() {
        try {
            publish(HEARTBEAT_TOPIC, heartbeatBody())
        } catch (e: Exception) {
            // A socket that went away meanwhile; the next beat goes to those left.
        }
    }

    private fun heartbeatBody() = mapOf("timestamp" to Time.format(server.now()))

    private fun message(session: Session, subscriptionId: String, destination: String, json: String) {
        send(
            session.socket, "MESSAGE",
            listOf(
                "destination" to destination, "message-id" to UUID.randomUUID().toString(),
                "subscription" to subscriptionId, "content-type" to "application/json"
            ),
            json
        )
    }

    private fun receipt(session: Session, frame: Frame) {
        frame.headers["receipt"]?.let { send(session.socket, "RECEIPT", listOf("receipt-id" to it), "") }
    }

    private fun error(session: Session, message: String) {
        send(session.socket, "ERROR", listOf("message" to message), message)
        session.socket.close(POLICY_VIOLATION, message.take(100))
    }

    private fun send(socket: WebSocket, command: String, headers: List<Pair<String, String>>, body: String) {
        val escape = command != "CONNECTED"
        val text = buildString {
            append(command).append('\n')
            headers.forEach { (key, value) ->
                append(if (escape) escape(key) else key).append(':').append(if (escape) escape(value) else value).append('\n')
            }
            append('\n').append(body).append('\u0000')
        }
        socket.send(text)
    }

    private fun parse(text: String): Frame? {
        val frame = text.trimStart('\r', '\n')
        if (frame.isEmpty()) return null
        val split = listOf("\r\n\r\n", "\n\n").map { it to frame.indexOf(it) }.filter { it.second >= 0 }.minByOrNull { it.second }
        val head = split?.let { frame.substring(0, it.second) } ?: frame
        val body = split?.let { frame.substring(it.second + it.first.length) } ?: ""
        val lines = head.split('\n').map { it.removeSuffix("\r") }
        val command = lines.first()
        val unescape = command != "CONNECT" && command != "STOMP"
        val headers = LinkedHashMap<String, String>()
        lines.drop(1).filter { ':' in it }.forEach { line ->
            val key = line.substringBefore(':').let { if (unescape) unescape(it) else it }
            // The first of repeated headers counts (STOMP 1.2).
            headers.putIfAbsent(key, line.substringAfter(':').let { if (unescape) unescape(it) else it })
        }
        return Frame(command, headers, body)
    }

    private fun escape(text: String) =
        text.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r").replace(":", "\\c")

    private fun unescape(text: String): String {
        if ('\\' !in text) return text
        val out = StringBuilder()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c == '\\' && i + 1 < text.length) {
                out.append(
                    when (text[i + 1]) {
                        'n' -> '\n'; 'r' -> '\r'; 'c' -> ':'; else -> text[i + 1]
                    }
                )
                i += 2
            } else {
                out.append(c)
                i++
            }
        }
        return out.toString()
    }

    companion object {
        const val HEARTBEAT_TOPIC = "/v1/topic/heartbeat"
        const val CONVERSATION_TOPIC = "/v1/topic/conversation/"
        private const val NORMAL_CLOSURE = 1000
        private const val POLICY_VIOLATION = 1008
    }
}
