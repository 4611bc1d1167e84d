/*
 * Declares the session store the domain layer reads and writes: onboarding state, biometric and
 * PIN settings, video chat and report flags, IDs, timestamps, migration flags and the notification
 * token. Most values come as setter and getter pairs. Getters with nullable return types can yield
 * null, so callers must handle a missing value. Clearing is split in two: wipeUserData reports
 * completion through an RxJava Completable, while wipeAllData returns nothing.
 */
package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.model.onboarding.OnboardingState
import java.time.LocalDateTime

interface SessionProvider {

    fun getOnboardingState(): OnboardingState
    fun updateOnboardingState(state: OnboardingState)

    fun isBioAuthEnabled(): Boolean

    fun setBioAuthEnabled(isEnabled: Boolean)

    fun getPincodeHash(): String?

    fun updatePinCodeHash(hash: String)
    fun getPincodeSalt(): String?
    fun resetIsVideoChatStarted(isStarted: Boolean)

    fun getIsVideoChatStarted(): Boolean

    fun isIntakeAppointmentScheduled(): Boolean

    fun getPincodeIncorrectAttempt(): Int
    fun updatePincodeIncorrectAttempt(attempt:Int)

    /**
     * The timestamp goes in as milliseconds but comes back as a nullable LocalDateTime, so an
     * implementation has to convert between the two.
     */
    fun setLastInactiveTimestamp(timeInMillis: Long)
    fun getLastInactiveTimestamp(): LocalDateTime?

    fun setLabelId(labelId: String)

    fun setConversationId(conversationId: String?)

    fun getConversationId(): String?

    fun setIntakeAppointmentId(intakeAppointmentId: String)

    fun getIntakeAppointmentId(): String?

    fun setApiKey(apiKey: String)

    fun getApiKey(): String?

    fun setUserId(userId: String)
    fun getUserId(): String?

    fun setHasOpenReport(hasIt: Boolean)
    fun hasOpenReport(): Boolean


    fun setLastReadTimestamp(timeStamp: Long)

    fun getLastReadTimestamp(): Long?

    fun setHasUpdateEncrypter(hasIt: Boolean)
    fun hasUpdateEncrypter(): Boolean

    fun hasMigratedData(): Boolean
    fun setMigratedData(isMigrated: Boolean)


    fun setMigratedPincode(isMigratedPincode: Boolean)
    fun hasMigratedPincode(): Boolean
    fun retryChatMigration(): Boolean

    fun setRetryChatMigration(isRetried: Boolean)

    fun getNotificationToken(): String?

    fun setNotificationToken(token: String?)

    /**
     * Callers learn whether the wipe finished or failed only by subscribing to the returned
     * Completable.
     */
    fun wipeUserData(): Completable

    fun wipeAllData()
}
