package nl.selvilin.domain.usecase.reportingabroad

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.ProfileProvider

class SaveReportedUserAndStartCovCheckUseCase(
    private val profileProvider: ProfileProvider,
) {

    /**
     * Stores the user's own details in the profile, then runs the COV check on them.
     */
    operator fun invoke(reportedUserInfo: ReportedUserInfo): Single<DomainTriageModel> =
        profileProvider.updateReportedUserProfile(reportedUserInfo)
            .map { it as DomainTriageModel }
}
