/*
 * Retrofit reads of a label's info and of its service availability, both keyed by the label code
 * in the path.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.label.LabelInfoDto
import nl.selvilin.api.model.label.ServiceAvailabilityResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface LabelService {

    @GET("v1/label/{labelCode}")
    fun getLabelInfo(@Path("labelCode") labelCode: String): Single<LabelInfoDto>

    @GET("v1/label/{labelCode}/service-availability")
    fun getServiceAvailability(@Path("labelCode") labelCode: String): Single<ServiceAvailabilityResponse>
}
