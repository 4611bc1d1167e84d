/*
 * Used as OkHttp's Authenticator, it re-authorizes a request that came back unauthorized. It takes
 * the stored API key and the session user id, calls the auth service's authorize endpoint
 * synchronously and saves the returned tokens. It then retries the original request with a Bearer
 * header. If the key or user id is missing, the call fails or the body is empty, it returns null,
 * and OkHttp then stops retrying.
 */
package nl.selvilin.api.utility

import nl.selvilin.api.JWTHandler
import nl.selvilin.api.service.AuthService
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.domain.repository.SessionProvider
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import org.koin.core.component.KoinComponent

class Validator(
    private val networkDao: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider
) : Authenticator, KoinComponent by SelvilinKoinComponent {

    override fun authenticate(route: Route?, response: Response): Request? {
        val jwtData = jwtManager.getJWTData()
        val userId = sessionRepository.getUserId()

        if (jwtData.apiKey == null || userId == null) return null

        // The lock lets only one token refresh run at a time on this instance.
        synchronized(this) {
            val call = networkDao.createAuthService(
                AuthService::class.java, jwtData.apiKey
            ).authorize(userId)

            val authResponse = call.execute()
            if (authResponse.isSuccessful) {
                authResponse.body()?.also {
                    jwtManager.saveJWTData(it)

                    return response.request.newBuilder()
                        .header("Authorization", String.format("Bearer %s", it.accessToken))
                        .build()
                }
            }
        }

        return null
    }
}
