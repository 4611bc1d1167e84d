// Stand-in for ua.naiksoftware.stomp.Stomp (StompProtocolAndroid, served only by JitPack, not by the
// registry): creates a StompClient for a WebSocket URL.
package ua.naiksoftware.stomp

import okhttp3.OkHttpClient

object Stomp {

    enum class ConnectionProvider {
        OKHTTP,
        JWS,
    }

    /**
     * Only OkHttp's WebSocket is available here, so both providers use it.
     *
     * @param connectHttpHeaders headers of the HTTP upgrade request
     */
    @JvmStatic
    @JvmOverloads
    fun over(
        connectionProvider: ConnectionProvider,
        uri: String,
        connectHttpHeaders: Map<String, String>? = null,
        okHttpClient: OkHttpClient? = null,
    ): StompClient = StompClient(uri, connectHttpHeaders.orEmpty(), okHttpClient ?: OkHttpClient())
}
