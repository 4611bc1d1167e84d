/*
 * Supplies, each as a one-shot Rx Single, the lists registration offers: practices (contracted
 * only or all), centres, practitioners per practice, and holiday and Ukrainian refugee
 * destinations.
 */
package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.model.gp.VacationDestination

/**
 * The practices, centres, practitioners and destinations a user can choose at registration.
 */
interface GeneralPracticeProvider {

    fun getContractedPractices(): Single<List<GeneralPractice>>

    fun getAllPractices(): Single<List<GeneralPractice>>

    fun getCenters(): Single<List<GeneralCenter>>

    /**
     * practiceId is the id of a GeneralPractice taken from one of the practice lists.
     */
    fun getGeneralPractitioners(practiceId: String): Single<List<GeneralPractitioner>>

    fun getVacationDestination(): Single<List<VacationDestination>>

    fun getUkrainianDestination(): Single<List<VacationDestination>>
}
