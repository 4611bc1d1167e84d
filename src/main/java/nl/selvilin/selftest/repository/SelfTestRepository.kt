/*
 * Combines remote self-test calls with local trajectory storage. Self-test and problem-area
 * requests go to the server, and their responses are mapped to domain models. Trajectories are
 * saved, read and closed through the DAO, with outcomes kept as JSON. Submitting answers first
 * creates a conversation and stores its id in the session. Closing a trajectory calls the server
 * before the DAO, and failed local reads become NoTrajectoryFoundException.
 */
package nl.selvilin.selftest.repository

import com.google.gson.Gson
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.service.ConversationService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.selftest.repository.SelfTestProvider
import nl.selvilin.domain.selftest.selftest.model.Advice
import nl.selvilin.domain.selftest.selftest.model.MirroModule
import nl.selvilin.domain.selftest.selftest.model.NoTrajectoryFoundException
import nl.selvilin.domain.selftest.selftest.model.SelectedProblemArea
import nl.selvilin.domain.selftest.selftest.model.SelfTest
import nl.selvilin.domain.selftest.selftest.model.SelfTestAnswer
import nl.selvilin.domain.selftest.selftest.model.SelfTestResult
import nl.selvilin.domain.selftest.selftest.model.Trajectory
import nl.selvilin.selftest.api.model.mapper.mapToDomain
import nl.selvilin.selftest.api.model.mapper.mapToRemote
import nl.selvilin.selftest.api.service.SelfTestService
import nl.selvilin.selftest.db.TrajectoryDao
import nl.selvilin.selftest.db.TrajectoryLocal
import nl.selvilin.selftest.mapper.mapToDomain
import retrofit2.HttpException
import java.time.Instant

class SelfTestRepository(
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider,
    private val trajectoryDao: TrajectoryDao
) : SelfTestProvider {

    /**
     * Each service is created lazily on first use and gets its own Validator instance.
     */
    private val selfTestService: SelfTestService by lazy {
        networkManager.createServiceWithAuth(
            SelfTestService::class.java,
            Validator(networkManager, jwtManager, sessionRepository)
        )
    }

    private val conversationService: ConversationService by lazy {
        networkManager.createServiceWithAuth(
            ConversationService::class.java,
            Validator(networkManager, jwtManager, sessionRepository)
        )
    }

    override fun getSelfTest(): Single<SelfTest> {
        return selfTestService.getSelfTest()
            .map { it.mapToDomain() }
    }

    override fun closeCurrentAndGetSelfTest(): Single<SelfTest> {
        return selfTestService.closeCurrentAndGetSelfTest()
            .map { it.mapToDomain() }
    }

    override fun submitSelfTest(answer: SelfTestAnswer): Single<SelfTestResult> {
        return conversationService.createConversation()
            .concatMap {
                sessionRepository.setConversationId(it.id)

                // The conversation id is stored in the session before this call, so it is already
                // set when the answers are submitted.
                selfTestService.submitSelfTest(answer.mapToRemote())
                    .map { response -> response.mapToDomain() }
            }
    }

    override fun selectProblemArea(selectedProblemArea: SelectedProblemArea): Single<Trajectory> {
        return selfTestService.selectProblemArea(selectedProblemArea.mapToRemote())
            .map { it.mapToDomain() }
    }

    override fun selectNoProblemArea(): Single<Trajectory> {
        return selfTestService.selectNoProblemArea()
            .map { it.mapToDomain() }
    }

    /**
     * Returns the Single from the DAO's insert unchanged.
     */
    override fun saveTrajectory(advice: Advice, mirroModule: MirroModule): Single<Long> {
        // Stored as JSON so mapToDomain can parse it back as List<OutcomeModule>. A null useMirro is
        // saved as false. Every new row starts open, with the current time in epoch milliseconds.
        val outcomesJson = Gson().toJson(advice.outComes)
        return trajectoryDao.insert(
            TrajectoryLocal(
                adviceText = advice.adviceText,
                mirroTitle = mirroModule.title,
                mirroLongDescription = mirroModule.longDescription,
                mirroShortDescription = mirroModule.shortDescription,
                mirroBlogId = mirroModule.blogId,
                mirroLink = mirroModule.link,
                outcomes = outcomesJson,
                mirroUse = advice.useMirro == true,
                isClosed = false,
                createdDate = Instant.now().toEpochMilli()
            )
        )
    }

    /**
     * Any error from the lookup or from mapping the row is replaced by NoTrajectoryFoundException,
     * so the original cause is lost to callers.
     */
    override fun getTrajectory(id: Long): Single<Trajectory> {
        return trajectoryDao.getTrajectory(id)
            .map { it.mapToDomain() }
            .onErrorResumeNext { Single.error<Trajectory>(NoTrajectoryFoundException()) }
    }

    /**
     * The local row is closed only after the server call completes. If the server fails, the local
     * trajectory stays open; a 404 (no trajectory open on the server) counts as closed.
     */
    override fun closeTrajectory(): Completable {
        // For example, a 404 completes and the local row is closed, while a 500 or a network error
        // ends the chain before trajectoryDao.closeTrajectory() runs.
        return selfTestService.closeTrajectory()
            .onErrorComplete { it is HttpException && it.code() == 404 }
            .andThen(trajectoryDao.closeTrajectory())
    }

    /**
     * An empty table gives an empty list. Unlike the single-trajectory reads, errors here are
     * passed through unchanged.
     */
    override fun getAllTrajectories(): Single<List<Trajectory>> {
        return trajectoryDao.getAllTrajectories()
            .map { trajectories ->
                trajectories.map { it.mapToDomain() }
            }
    }

    /**
     * Uses the same error conversion as getTrajectory, so every failure looks to callers like "no
     * current trajectory".
     */
    override fun getCurrentTrajectory(): Single<Trajectory> {
        return trajectoryDao.getCurrentTrajectory()
            .map { it.mapToDomain() }
            .onErrorResumeNext { Single.error<Trajectory>(NoTrajectoryFoundException()) }
    }

    /**
     * Only the local trajectory is closed; unlike closeTrajectory, the server is not called.
     */
    override fun removeTrajectoryFromDao(): Completable {
        return trajectoryDao.closeTrajectory()
    }
}
