package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo

/**
 * The locally stored user profile.
 */
interface ProfileProvider {

    fun getUserBasicInfo(): Single<BasicInfo>

    fun saveUserBasicInfo(basicInfo: BasicInfo): Completable

    fun getUserProfile(): Single<UserProfile>

    fun updateUserProfile(userProfile: UserProfile): Completable

    /**
     * Stores the reported user's details in the profile, then starts the COV check. Emits the
     * check's DomainTriageModel.
     */
    fun updateReportedUserProfile(userProfile: ReportedUserInfo): Single<*>

    /**
     * Emits the COV check's DomainTriageModel.
     */
    fun startCovCheck(userProfile: ReportedUserInfo): Single<*>
}
