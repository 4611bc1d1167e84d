package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo

/**
 * User account and preference operations; remote calls return Completable or Single.
 */
interface UserProvider {

    fun getTrialUserEmail(): String?
    fun saveTrialUserEmail(email: String): Completable
    fun getLastInAppReviewTriggerTimestamp(): Long?
    fun setLastInAppReviewTriggerTimestamp(timeStamp: Long?)

    fun getLastTriggeredReviewTimestamp(): Long?


    fun setLastTriggeredReviewTimestamp(timeStamp: Long?)

    fun getTrialStartedDate(): Long?

    fun saveNewTrialDate()

    fun getRelationNumber(): String?

    fun saveRelationNumber(number: String)

    fun registerUser(userInfo: BasicInfo, labelCode: String): Completable

    fun authenticateUser(relationNr: String, password: String): Completable

    fun updateUser(state: UserProfile): Completable

    fun updateIdConfirmation(idInfo: IdentificationInfo): Completable

    fun updateDeviceToken(deviceToken: String): Completable

    /**
     * The Single may emit a null profile, so success does not guarantee a profile.
     */
    fun getUserBasicInfo(userId: String): Single<UserProfile?>

    fun addOnboardingData(data: BasicInfo, password: String): Completable

    fun getLabelCode(): String?

    fun checkCOV(reportedUserInfo: ReportedUserInfo): Single<Boolean>

    fun setAppLocale(locale: String)
    fun getAppLocale(): String?

    fun isPrivacyStatementDialogAvailable(): Single<Boolean>
    fun updateAcceptedPrivacyVersion(): Completable

    /**
     * A null result is distinct from false; callers must handle all three cases.
     */
    fun getServiceAvailability(): Single<Boolean?>

    fun getIdConfirmation(): Single<Boolean?>

}
