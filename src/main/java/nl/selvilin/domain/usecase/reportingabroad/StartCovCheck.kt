package nl.selvilin.domain.usecase.reportingabroad

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.ProfileProvider

class StartCovCheck(
    private val profileProvider: ProfileProvider,
) {

    /**
     * Runs the COV check for someone else; the user's own profile is left as it is.
     */
    operator fun invoke(reportedUserInfo: ReportedUserInfo): Single<DomainTriageModel> =
        profileProvider.startCovCheck(reportedUserInfo)
            .map { it as DomainTriageModel }
}
