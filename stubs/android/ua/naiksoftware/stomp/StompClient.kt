// Stand-in for ua.naiksoftware.stomp.StompClient (StompProtocolAndroid, served only by JitPack, not by the
// registry): a STOMP 1.2 client over OkHttp's WebSocket, with the library's RxJava 2 interface.
// connect() opens the socket and sends CONNECT with the given headers; topic() sends SUBSCRIBE once the
// server answered CONNECTED (and UNSUBSCRIBE when the last subscriber leaves) and emits the MESSAGE frames
// of that destination until the connection ends; send() sends a SEND frame once connected; lifecycle()
// reports the socket's state (an explicit disconnect() is not reported).
package ua.naiksoftware.stomp

import android.util.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import ua.naiksoftware.stomp.dto.LifecycleEvent
import ua.naiksoftware.stomp.dto.StompCommand
import ua.naiksoftware.stomp.dto.StompHeader
import ua.naiksoftware.stomp.dto.StompMessage
import java.net.URI
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class StompClient internal constructor(
    private val url: String,
    private val connectHttpHeaders: Map<String, String>,
    private val okHttpClient: OkHttpClient,
) {
    private val lifecycleSubject = PublishSubject.create<LifecycleEvent>()
    /** MESSAGE frames of the current connection; completed when the connection ends. */
    @Volatile
    private var messageSubject = PublishSubject.create<StompMessage>()
    private val connectedSubject = BehaviorSubject.createDefault(false)

    /** Destination to subscription id, for the current connection. */
    private val subscriptions = ConcurrentHashMap<String, String>()
    private val streams = ConcurrentHashMap<String, Flowable<StompMessage>>()

    @Volatile
    private var webSocket: WebSocket? = null

    /**
     * True once the server has answered CONNECTED, until the connection ends.
     */
    val isConnected: Boolean
        get() = connectedSubject.value == true

    fun lifecycle(): Flowable<LifecycleEvent> = lifecycleSubject.toFlowable(BackpressureStrategy.BUFFER)

    fun connect() = connect(null)

    /**
     * Opens the WebSocket and sends CONNECT with [headers]. Does nothing while a connection is open or
     * being opened.
     */
    @Synchronized
    fun connect(headers: List<StompHeader>?) {
        if (webSocket != null) return

        val request = Request.Builder().url(url).apply {
            connectHttpHeaders.forEach { (key, value) -> addHeader(key, value) }
        }.build()
        webSocket = okHttpClient.newWebSocket(request, Listener(headers.orEmpty()))
    }

    /**
     * Sends DISCONNECT and closes the socket. Events of the closed socket are not reported.
     */
    @Synchronized
    fun disconnect() {
        val socket = webSocket ?: return
        webSocket = null
        if (isConnected) socket.send(StompMessage(StompCommand.DISCONNECT, emptyList(), null).compile())
        connectedSubject.onNext(false)
        socket.close(NORMAL_CLOSURE, null)
        endMessageStream()
    }

    /**
     * Completes the topic streams of the connection that ended; topic() starts new ones.
     */
    @Synchronized
    private fun endMessageStream() {
        val ended = messageSubject
        messageSubject = PublishSubject.create()
        streams.clear()
        subscriptions.clear()
        ended.onComplete()
    }

    fun topic(destination: String): Flowable<StompMessage> = topic(destination, null)

    /**
     * The MESSAGE frames of [destination]. All subscribers share one STOMP subscription; the stream
     * completes when the connection ends.
     */
    fun topic(destination: String, headers: List<StompHeader>?): Flowable<StompMessage> =
        streams.getOrPut(destination) {
            var subscriptionId: String? = null
            messageSubject
                .filter { it.findHeader(StompHeader.DESTINATION) == destination }
                .toFlowable(BackpressureStrategy.BUFFER)
                .doOnSubscribe { subscriptionId = subscribePath(destination, headers.orEmpty()) }
                .doFinally { subscriptionId?.let { unsubscribePath(destination, it) } }
                .share()
        }

    /**
     * Sends [data] to [destination] once connected; a null [data] sends no body.
     */
    fun send(destination: String, data: String?): Completable =
        send(StompMessage(StompCommand.SEND, listOf(StompHeader(StompHeader.DESTINATION, destination)), data))

    fun send(message: StompMessage): Completable =
        awaitConnected().andThen(Completable.fromAction { sendFrame(message) })

    private fun awaitConnected(): Completable =
        connectedSubject.filter { it }.firstElement().ignoreElement()

    private fun subscribePath(destination: String, headers: List<StompHeader>): String {
        val id = UUID.randomUUID().toString()
        subscriptions[destination] = id
        awaitConnected()
            .andThen(Completable.fromAction {
                // A reconnect in between starts a new set of subscriptions.
                if (subscriptions[destination] == id) {
                    sendFrame(
                        StompMessage(
                            StompCommand.SUBSCRIBE,
                            listOf(
                                StompHeader(StompHeader.ID, id),
                                StompHeader(StompHeader.DESTINATION, destination),
                                StompHeader(StompHeader.ACK, "auto"),
                            ) + headers,
                            null
                        )
                    )
                }
            })
            .subscribe({}, { Log.w(LOG_TAG, "Subscribing to $destination failed", it) })
        return id
    }

    private fun unsubscribePath(destination: String, id: String) {
        if (subscriptions.remove(destination, id) && isConnected) {
            sendFrame(StompMessage(StompCommand.UNSUBSCRIBE, listOf(StompHeader(StompHeader.ID, id)), null))
        }
    }

    private fun sendFrame(message: StompMessage) {
        val socket = webSocket ?: throw IllegalStateException("Not connected")
        if (!socket.send(message.compile())) throw IllegalStateException("The socket refused the frame")
    }

    private inner class Listener(private val connectHeaders: List<StompHeader>) : WebSocketListener() {

        /**
         * Waits for connect() to finish, so a fast answer is not mistaken for one of an old socket.
         */
        private fun isCurrent(socket: WebSocket) = synchronized(this@StompClient) { socket === webSocket }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            if (!isCurrent(webSocket)) return
            lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.OPENED))
            val host = runCatching { URI(url).host }.getOrNull()
            val headers = listOfNotNull(
                StompHeader(StompHeader.VERSION, SUPPORTED_VERSIONS),
                StompHeader(StompHeader.HEART_BEAT, "0,0"),
                host?.let { StompHeader(StompHeader.HOST, it) },
            ) + connectHeaders
            webSocket.send(StompMessage(StompCommand.CONNECT, headers, null).compile())
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            if (!isCurrent(webSocket)) return
            // One WebSocket message may carry several frames, each ending with NUL.
            text.split('\u0000').forEach { part ->
                val message = StompMessage.from(part) ?: return@forEach
                when (message.stompCommand) {
                    StompCommand.CONNECTED -> connectedSubject.onNext(true)
                    StompCommand.MESSAGE -> messageSubject.onNext(message)
                    StompCommand.ERROR -> {
                        Log.w(LOG_TAG, "Server error: ${message.findHeader(StompHeader.MESSAGE)} ${message.payload}")
                        lifecycleSubject.onNext(
                            LifecycleEvent(LifecycleEvent.Type.ERROR, message.findHeader(StompHeader.MESSAGE))
                        )
                    }
                    else -> Unit
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) = onMessage(webSocket, bytes.utf8())

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(code, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            if (!ended(webSocket)) return
            lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.CLOSED))
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            if (!ended(webSocket)) return
            lifecycleSubject.onNext(LifecycleEvent(LifecycleEvent.Type.ERROR, t as? Exception ?: Exception(t)))
        }

        /**
         * Marks the connection as ended; false when [webSocket] is not the current one.
         */
        private fun ended(webSocket: WebSocket): Boolean = synchronized(this@StompClient) {
            if (!isCurrent(webSocket)) return false
            this@StompClient.webSocket = null
            connectedSubject.onNext(false)
            endMessageStream()
            true
        }
    }

    private companion object {
        const val LOG_TAG = "StompClient"
        const val SUPPORTED_VERSIONS = "1.2,1.1,1.0"
        const val NORMAL_CLOSURE = 1000
    }
}
