/*
 * Retrofit interface for the appointment endpoints. Each method returns an RxJava Single that
 * makes the HTTP call on subscription and emits the parsed body; a non-2xx reply arrives as an
 * HttpException error. Rescheduling and cancelling are POSTs to sub-paths of the appointment id
 * and answer with the updated appointment.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.appointment.AppointmentDto
import nl.selvilin.api.model.appointment.CancelAppointmentRequest
import nl.selvilin.api.model.appointment.CaretakerDto
import nl.selvilin.api.model.appointment.RescheduleAppointmentRequest
import nl.selvilin.api.model.appointment.ScheduleAppointmentRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AppointmentService {

    /**
     * type is "INTAKE" for intake caretakers, null for all.
     */
    @GET("v1/appointment/caretakers")
    fun getCaretakers(@Query("type") type: String?): Single<List<CaretakerDto>>

    @POST("v1/appointment")
    fun scheduleAppointment(@Body request: ScheduleAppointmentRequest): Single<AppointmentDto>

    /**
     * Retrofit path-encodes the id, so a slash in it stays inside this path segment and cannot
     * point at another endpoint.
     */
    @POST("v1/appointment/{id}/reschedule")
    fun rescheduleAppointment(
        @Path("id") id: String,
        @Body request: RescheduleAppointmentRequest
    ): Single<AppointmentDto>

    @POST("v1/appointment/{id}/cancel")
    fun cancelAppointment(
        @Path("id") id: String,
        @Body request: CancelAppointmentRequest
    ): Single<AppointmentDto>

    @GET("v1/appointment/{id}")
    fun getAppointment(@Path("id") id: String): Single<AppointmentDto>
}
