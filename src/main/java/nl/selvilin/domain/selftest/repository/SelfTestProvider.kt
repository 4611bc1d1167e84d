/*
 * The self-test flow's data source: fetch a test (optionally closing the current one first),
 * submit answers for a result, pick a problem area or none to get a trajectory, then save, read,
 * close or remove trajectories. Reads and results come back as Singles; close and remove only
 * signal completion.
 */
package nl.selvilin.domain.selftest.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.selftest.selftest.model.Advice
import nl.selvilin.domain.selftest.selftest.model.MirroModule
import nl.selvilin.domain.selftest.selftest.model.SelectedProblemArea
import nl.selvilin.domain.selftest.selftest.model.SelfTest
import nl.selvilin.domain.selftest.selftest.model.SelfTestAnswer
import nl.selvilin.domain.selftest.selftest.model.SelfTestResult
import nl.selvilin.domain.selftest.selftest.model.Trajectory

interface SelfTestProvider {
    fun getSelfTest(): Single<SelfTest>
    fun closeCurrentAndGetSelfTest(): Single<SelfTest>
    fun submitSelfTest(answer: SelfTestAnswer): Single<SelfTestResult>
    fun selectProblemArea(selectedProblemArea: SelectedProblemArea): Single<Trajectory>
    fun selectNoProblemArea(): Single<Trajectory>
    /**
     * Emits a Long, the same type of id that getTrajectory(id) takes.
     */
    fun saveTrajectory(advice: Advice, mirroModule: MirroModule): Single<Long>
    fun getTrajectory(id: Long): Single<Trajectory>
    fun closeTrajectory(): Completable
    fun getAllTrajectories(): Single<List<Trajectory>>
    fun getCurrentTrajectory(): Single<Trajectory>
    fun removeTrajectoryFromDao(): Completable
}
