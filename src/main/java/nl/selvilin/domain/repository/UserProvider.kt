/*
 * Declares the user operations the domain layer needs. These cover stored values such as the trial
 * email and date, relation number, label code, locale and review timestamps. They also cover calls
 * for registration, authentication, profile, device token and ID updates, triage checks, privacy
 * acceptance and service availability. Plain getters return their value directly and may return
 * null. Methods returning an RxJava Single deliver a result, and those returning a Completable
 * signal only success or failure, both to subscribers.
 */
package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.model.triage.DomainTriageModel

interface UserProvider {

    fun getTrialUserEmail(): String?
    fun saveTrialUserEmail(email: String): Completable
    /**
     * Both review timestamp setters take a nullable Long, so null is an accepted argument as well
     * as a time value.
     */
    fun getLastInAppReviewTriggerTimestamp(): Long?
    fun setLastInAppReviewTriggerTimestamp(timeStamp: Long?)

    fun getLastTriggeredReviewTimestamp(): Long?


    fun setLastTriggeredReviewTimestamp(timeStamp: Long?)

    fun getTrialStartedDate(): Long?

    fun saveNewTrialDate()

    fun getRelationNumber(): String?

    fun saveRelationNumber(number: String)

    /**
     * The registration token is nullable here and in addOnboardingData, so both must handle a call
     * without a token.
     */
    fun registerUser(userInfo: BasicInfo, registrationToken: String?): Completable

    fun authenticateUser(apiKey: String, userId: String): Completable

    fun updateUser(state: UserProfile): Completable

    fun updateIdConfirmation(idInfo: IdentificationInfo): Completable

    fun updateDeviceToken(deviceToken: String): Completable

    /**
     * Sends the device token and returns the basic info the server holds.
     */
    fun getUserBasicInfo(deviceToken: String?): Single<BasicInfo>

    fun addOnboardingData(data: BasicInfo, registrationToken: String?): Completable

    fun getLabelCode(): String?

    fun checkCOV(reportedUserInfo: ReportedUserInfo): Single<DomainTriageModel>

    /**
     * Asks the server whether the user has a report in progress, and where to resume it.
     */
    fun checkCurrentReporting(): Single<DomainTriageModel>

    fun setAppLocale(locale: String)
    fun getAppLocale(): String?

    fun isPrivacyStatementDialogAvailable(): Single<Boolean>
    fun updateAcceptedPrivacyVersion(): Completable

    /**
     * Returns the whole ServiceAvailability model, while isUserServiceAvailable narrows the answer
     * to a single Boolean.
     */
    fun getServiceAvailability(): Single<ServiceAvailability>

    /**
     * Whether the service is open for this user now.
     */
    fun isUserServiceAvailable(): Single<Boolean>

    fun getIdConfirmation(): Single<IdentificationInfo>

}
