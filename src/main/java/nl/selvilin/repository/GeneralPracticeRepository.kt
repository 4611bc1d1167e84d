/*
 * Fetches general-practice data from a remote service and turns it into domain models. Each of the
 * six methods calls the same lazily built authenticated service and passes the configured label
 * code. Each returns an RxJava Single that maps the fetched list item by item. Practices, centers
 * and practitioners go through mapToDomain, while destinations are built directly from id and
 * name.
 */
package nl.selvilin.repository

import io.reactivex.rxjava3.core.Single
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.service.GeneralPracticeService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.model.gp.VacationDestination
import nl.selvilin.domain.repository.GeneralPracticeProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.mapper.mapToDomain

class GeneralPracticeRepository(
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider,
    private val dataConfigProvider: DataConfigProvider,
) : GeneralPracticeProvider {

    /**
     * Built on first access and reused afterwards. Kotlin's default lazy mode is synchronized, so
     * concurrent first calls share one instance.
     */
    val generalPracticeService: GeneralPracticeService by lazy {
        networkManager.createServiceWithAuth(
            GeneralPracticeService::class.java,
            Validator(networkManager, jwtManager, sessionRepository),
        )
    }

    /**
     * An empty response maps to an empty list, and a failed request reaches subscribers as the
     * Single's error.
     */
    override fun getContractedPractices(): Single<List<GeneralPractice>> =
        generalPracticeService.getContractedGeneralPractices(dataConfigProvider.labelCode)
            .map { list -> list.map { it.mapToDomain() } }

    override fun getAllPractices(): Single<List<GeneralPractice>> =
        generalPracticeService.getAllGeneralPractices(dataConfigProvider.labelCode)
            .map { list -> list.map { it.mapToDomain() } }

    override fun getCenters(): Single<List<GeneralCenter>> =
        generalPracticeService.getGeneralCenters(dataConfigProvider.labelCode)
            .map { list -> list.map { it.mapToDomain() } }

    /**
     * The practiceId is passed through unchanged, ahead of the label code.
     */
    override fun getGeneralPractitioners(practiceId: String): Single<List<GeneralPractitioner>> =
        generalPracticeService.getGeneralPractitioners(practiceId, dataConfigProvider.labelCode)
            .map { list -> list.map { it.mapToDomain() } }

    /**
     * Only id and name are copied into each VacationDestination.
     */
    override fun getVacationDestination(): Single<List<VacationDestination>> =
        generalPracticeService.getVacationDestination(dataConfigProvider.labelCode)
            .map { list -> list.map { VacationDestination(it.id, it.name) } }

    /**
     * Same request and mapping shape as getVacationDestination, against the Ukrainian endpoint.
     */
    override fun getUkrainianDestination(): Single<List<VacationDestination>> =
        generalPracticeService.getUkrainianDestination(dataConfigProvider.labelCode)
            .map { list -> list.map { VacationDestination(it.id, it.name) } }
}
