package nl.selvilin.selftest.api.service

import io.reactivex.rxjava3.core.Single
import nl.selvilin.selftest.api.model.MirroAuthDto
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit endpoint that hands out an authenticated Mirro address.
 */
interface MirroAuthService {

    @GET("v1/mirro/authenticate/{blogId}")
    fun authenticate(@Path("blogId") blogId: Int): Single<MirroAuthDto>
}
