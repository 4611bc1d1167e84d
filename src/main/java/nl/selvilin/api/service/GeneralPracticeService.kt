/*
 * Retrofit lookups for general practices, centres, a practice's practitioners, and vacation or
 * Ukrainian destinations. Every call sends the label code as the "label" query parameter, so each
 * list belongs to one label.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.gp.GeneralCenterDto
import nl.selvilin.api.model.gp.GeneralPracticeDto
import nl.selvilin.api.model.gp.GeneralPractitionerDto
import nl.selvilin.api.model.gp.VacationDestinationDto
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface GeneralPracticeService {

    @GET("v1/general-practice/contracted")
    fun getContractedGeneralPractices(@Query("label") labelCode: String): Single<List<GeneralPracticeDto>>

    @GET("v1/general-practice")
    fun getAllGeneralPractices(@Query("label") labelCode: String): Single<List<GeneralPracticeDto>>

    @GET("v1/general-practice/centers")
    fun getGeneralCenters(@Query("label") labelCode: String): Single<List<GeneralCenterDto>>

    /**
     * The practice id is path-encoded and the label is appended as a query, giving for example
     * v1/general-practice/42/practitioners?label=abc.
     */
    @GET("v1/general-practice/{id}/practitioners")
    fun getGeneralPractitioners(
        @Path("id") practiceId: String,
        @Query("label") labelCode: String
    ): Single<List<GeneralPractitionerDto>>

    @GET("v1/destination/vacation")
    fun getVacationDestination(@Query("label") labelCode: String): Single<List<VacationDestinationDto>>

    @GET("v1/destination/ukrainian")
    fun getUkrainianDestination(@Query("label") labelCode: String): Single<List<VacationDestinationDto>>
}
