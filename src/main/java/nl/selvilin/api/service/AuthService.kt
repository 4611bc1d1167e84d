package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.JWTDto
import retrofit2.Call
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Token endpoint; built with createAuthService, which adds the API key header.
 */
interface AuthService {

    /**
     * Blocking form, used by the Validator on OkHttp's thread.
     */
    @POST("v1/auth/customer/{userId}/token")
    fun authorize(@Path("userId") userId: String): Call<JWTDto>

    @POST("v1/auth/customer/{userId}/token")
    fun authorizeAsSingle(@Path("userId") userId: String): Single<JWTDto>
}
