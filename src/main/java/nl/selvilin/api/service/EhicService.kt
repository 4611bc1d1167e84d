/*
 * Retrofit calls for the EHIC steps: a card picture is uploaded as a raw request body, and a
 * payment email is sent with its reply body ignored.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.ehic.EhicSubmitEmailRequest
import nl.selvilin.api.model.ehic.EhicUploadImageResponseDto
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface EhicService {

    @POST("v1/ehic/image")
    fun submitEhicPicture(@Body image: RequestBody): Single<EhicUploadImageResponseDto>

    @POST("v1/ehic/payment-email")
    fun submitEhicPaymentEmail(@Body request: EhicSubmitEmailRequest): Completable
}
