/*
 * Declares the user endpoints as a Retrofit interface, where each method maps to one HTTP call
 * under v1/user. Calls whose response is read return Single, and the rest return Completable. Ids
 * fill the {id} path segment, the language goes in the lang query parameter, and DTOs are sent as
 * the request body. No request is made until the returned stream is subscribed.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.reporting.ReportedUserInfoRequest
import nl.selvilin.api.model.triage.StartTriageResponse
import nl.selvilin.api.model.user.CustomerDto
import nl.selvilin.api.model.user.EmailOptInDto
import nl.selvilin.api.model.user.IdInfoDto
import nl.selvilin.api.model.user.IsUserServiceAvailableResponse
import nl.selvilin.api.model.user.PrivacyStatementAvailabilityResponse
import nl.selvilin.api.model.user.RegisterResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserService {

    @GET("v1/user/service-availability")
    fun isUserServiceAvailable(@Query("lang") language: String?): Single<IsUserServiceAvailableResponse>

    @POST("v1/user/customer/register")
    fun registerCustomer(@Body customer: CustomerDto?): Single<RegisterResponse>

    /**
     * Both confirm calls send an IdInfoDto for the same customer id and differ only in the path
     * suffix.
     */
    @POST("v1/user/customer/{id}/confirm-id-data")
    fun confirmIdData(@Path("id") userId: String?, @Body idInfo: IdInfoDto?): Completable

    @POST("v1/user/customer/{id}/confirm-id")
    fun confirmId(@Path("id") userId: String?, @Body idInfo: IdInfoDto?): Completable

    @PATCH("v1/user/me")
    fun patchUserData(@Body customer: CustomerDto?): Single<CustomerDto>

    @GET("v1/user/privacy-update-available")
    fun isPrivacyStatementDialogAvailable(
        @Query("lang") language: String?,
    ): Single<PrivacyStatementAvailabilityResponse>

    @POST("v1/user/{id}/email-opt-in")
    fun setUserEmail(@Path("id") userId: String?, @Body emailOptInDto: EmailOptInDto?): Completable

    /**
     * The user is named in neither the path nor the body, as with patchUserData.
     */
    @POST("v1/user/triage-or-wizard")
    fun checkCurrentReporting(): Single<StartTriageResponse>

    /**
     * Returns the same type as checkCurrentReporting, so callers can handle both results in one
     * way.
     */
    @POST("v1/user/cov-check")
    fun checkCOV(
        @Query("lang") language: String?,
        @Body reportedUserInfo: ReportedUserInfoRequest?,
    ): Single<StartTriageResponse>
}
