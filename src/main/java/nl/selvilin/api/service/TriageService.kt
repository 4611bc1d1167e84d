/*
 * Retrofit interface that drives a triage. It starts or continues one, posts each answer to get
 * the next question, steps back to a previous question, and stops it. It also uploads or fetches
 * triage images. Answering and stepping back both reply with a TriageNextQuestionDto, so the
 * caller handles either path the same way.
 */
package nl.selvilin.api.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.model.triage.StartTriageResponse
import nl.selvilin.api.model.triage.StopTriageRequest
import nl.selvilin.api.model.triage.TriageNextQuestionDto
import nl.selvilin.api.model.triage.TriageNextQuestionRequest
import nl.selvilin.api.model.triage.TriageUploadImageResponseDto
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface TriageService {

    /**
     * When entryPoint is null, Retrofit leaves that query parameter out; multilingual is always
     * sent as true or false.
     */
    @POST("v1/triage/start")
    fun startTriage(
        @Query("entryPoint") entryPoint: String?,
        @Query("lang") language: String,
        @Query("multilingual") supportsMultiLingualTriage: Boolean
    ): Single<StartTriageResponse>

    @POST("v1/triage/continue")
    fun continueTriage(): Single<StartTriageResponse>

    @POST("v1/triage/answer")
    fun getNextQuestion(@Body request: TriageNextQuestionRequest): Single<TriageNextQuestionDto>

    @GET("v1/triage/question/{id}/previous")
    fun getPreviousQuestion(@Path("id") questionId: String): Single<TriageNextQuestionDto>

    @POST("v1/triage/stop")
    fun stopTriage(@Body request: StopTriageRequest): Completable

    @POST("v1/triage/image")
    fun uploadImage(@Body image: RequestBody): Single<TriageUploadImageResponseDto>

    /**
     * Fetches the raw bytes of an image by the id that uploadImage returned.
     */
    @GET("v1/triage/image/{id}")
    fun getImage(@Path("id") imageId: String): Single<ResponseBody>
}
