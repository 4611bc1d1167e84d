/*
 * One Retrofit call that posts a user migration request and returns the server's response.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.MigrationRequest
import nl.selvilin.api.model.MigrationResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface MigrationService {

    @POST("v1/migration/user")
    fun migrateUser(@Body request: MigrationRequest): Single<MigrationResponse>
}
