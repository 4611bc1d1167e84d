/*
 * Asks the user provider for the current reporting as a triage model wrapped in a Single.
 */
package nl.selvilin.domain.usecase.reportingabroad

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.UserProvider

class CheckCurrentReportingUseCase(
    private val userProvider: UserProvider,
) {

    operator fun invoke(): Single<DomainTriageModel> = userProvider.checkCurrentReporting()
}
