/*
 * Declares the self-test HTTP calls as RxJava types. The test is fetched or restarted, and the
 * answers are posted for a scored result. Then a problem area, or none, is chosen to get a
 * trajectory, which can later be closed.
 */
package nl.selvilin.selftest.api.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.selftest.api.model.SelectedProblemAreaDto
import nl.selvilin.selftest.api.model.SelfTestAnswerDto
import nl.selvilin.selftest.api.model.SelfTestResponse
import nl.selvilin.selftest.api.model.SelfTestResultRemote
import nl.selvilin.selftest.api.model.TrajectoryDto
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Retrofit endpoints of the mental self test.
 */
interface SelfTestService {

    @GET("v1/selftest")
    fun getSelfTest(): Single<SelfTestResponse>

    /**
     * Closes the user's current trajectory and returns a new self test.
     */
    @POST("v1/selftest/restart")
    fun closeCurrentAndGetSelfTest(): Single<SelfTestResponse>

    /**
     * The result comes back as a SelfTestResultRemote; the mapper reads an empty results list as
     * having no problems.
     */
    @POST("v1/selftest/answers")
    fun submitSelfTest(@Body answer: SelfTestAnswerDto): Single<SelfTestResultRemote>

    /**
     * Sends an area picked from that result, with its scores, and returns the trajectory for it.
     */
    @POST("v1/selftest/problem-area")
    fun selectProblemArea(@Body selectedProblemArea: SelectedProblemAreaDto): Single<TrajectoryDto>

    /**
     * Takes no body and also returns a trajectory.
     */
    @POST("v1/selftest/no-problem-area")
    fun selectNoProblemArea(): Single<TrajectoryDto>

    /**
     * Retrofit signals an error for an unsuccessful HTTP status; otherwise the call just
     * completes.
     */
    @POST("v1/selftest/trajectory/close")
    fun closeTrajectory(): Completable
}
