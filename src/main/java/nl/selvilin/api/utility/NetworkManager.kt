package nl.selvilin.api.utility

import android.content.ContentResolver
import android.net.Uri
import com.squareup.moshi.Moshi
import com.zenrelia.innolib.data.UserAgentInterceptor
import io.reactivex.rxjava3.core.Completable
import java.io.File
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.NetworkErrorResponse
import nl.selvilin.api.service.AuthService
import nl.selvilin.utilities.EncryptedFileUtil
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException
import retrofit2.Retrofit

/**
 * Creates the Retrofit services, each on a client with the headers its kind of call needs.
 */
class NetworkManager(
    private val client: OkHttpClient,
    private val retrofit: Retrofit,
    private val jwtHandler: JWTHandler,
    private val encryptedFileUtil: EncryptedFileUtil,
    private val moshi: Moshi,
    private val userAgentInterceptor: UserAgentInterceptor,
) {

    /**
     * Every request carries the stored access token; on a 401 the [authenticator] fetches a new
     * one.
     */
    fun <T> createServiceWithAuth(service: Class<T>, authenticator: Authenticator): T =
        createService(
            service,
            client.newBuilder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(Interceptor { chain ->
                    val accessToken = jwtHandler.getJWTData().accessToken
                    val request = if (accessToken != null) {
                        chain.request().newBuilder()
                            .header(AUTHORIZATION_HEADER, "Bearer $accessToken")
                            .build()
                    } else {
                        chain.request()
                    }
                    chain.proceed(request)
                })
                .authenticator(authenticator)
                .build()
        )

    fun <T> createServiceWithoutAuth(service: Class<T>): T =
        createService(
            service,
            client.newBuilder()
                .addInterceptor(userAgentInterceptor)
                .build()
        )

    /**
     * For the token endpoint, which is authorised by the API key.
     */
    fun <T> createAuthService(service: Class<T>, apiKey: String): T =
        createService(
            service,
            client.newBuilder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(Interceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header(API_KEY_HEADER, apiKey).build())
                })
                .build()
        )

    /**
     * For the registration, which names the label and the new user. The name may hold any
     * characters, so it is added without OkHttp's ASCII check.
     */
    fun <T> createRegistrationService(service: Class<T>, labelId: String, name: String): T =
        createService(
            service,
            client.newBuilder()
                .addInterceptor(userAgentInterceptor)
                .addInterceptor(Interceptor { chain ->
                    val request = chain.request()
                    val headers = request.headers.newBuilder()
                        .set(LABEL_ID_HEADER, labelId)
                        .addUnsafeNonAscii(USER_NAME_HEADER, name)
                        .build()
                    chain.proceed(request.newBuilder().headers(headers).build())
                })
                .build()
        )

    /**
     * The error body as the server describes it, or null when there is none or it can't be read.
     */
    fun parseNetworkError(exception: HttpException): NetworkErrorResponse? =
        try {
            exception.response()?.errorBody()?.string()?.let {
                moshi.adapter(NetworkErrorResponse::class.java).fromJson(it)
            }
        } catch (e: Exception) {
            null
        }

    /**
     * Requests a new access token with the stored API key and saves it.
     */
    fun reAuthenticate(userId: String?): Completable {
        val apiKey = jwtHandler.getJWTData().apiKey
        if (userId == null || apiKey == null) {
            return Completable.error(IllegalStateException("No credentials to re-authenticate with"))
        }
        return createAuthService(AuthService::class.java, apiKey)
            .authorizeAsSingle(userId)
            .doOnSuccess { jwtHandler.saveJWTData(it) }
            .ignoreElement()
    }

    /**
     * The body of a file to upload. Files the app stored itself are encrypted and read back
     * through [EncryptedFileUtil]; other uris are read through the [contentResolver].
     */
    fun createFileRequestBody(uri: String, contentResolver: ContentResolver): RequestBody {
        val parsedUri = Uri.parse(uri)
        val mediaType = (contentResolver.getType(parsedUri) ?: DEFAULT_MEDIA_TYPE).toMediaTypeOrNull()
        val bytes = if (parsedUri.scheme == null || parsedUri.scheme == ContentResolver.SCHEME_FILE) {
            val file = File(parsedUri.path ?: uri)
            try {
                encryptedFileUtil.createEncryptedFile(file).openFileInput().use { it.readBytes() }
            } catch (e: Exception) {
                // Not written encrypted (e.g. a downloaded triage image): read it as it is.
                file.readBytes()
            }
        } else {
            contentResolver.openInputStream(parsedUri)?.use { it.readBytes() } ?: ByteArray(0)
        }
        return bytes.toRequestBody(mediaType)
    }

    private fun <T> createService(service: Class<T>, serviceClient: OkHttpClient): T =
        retrofit.newBuilder()
            .client(serviceClient)
            .build()
            .create(service)

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
        const val API_KEY_HEADER = "X-Api-Key"
        const val LABEL_ID_HEADER = "X-Label-Id"
        const val USER_NAME_HEADER = "X-User-Name"
        private const val DEFAULT_MEDIA_TYPE = "image/jpeg"
    }
}
