/*
 * Stores session and onboarding state behind SessionProvider, mostly by passing each value
 * straight to PreferencesDao. The user id, API key and label id go through the KeyStoreEncrypter
 * before they are written, and the user id and API key are decrypted when read, so the preferences
 * hold only their encrypted form. The two wipe operations reach into both the preferences and the
 * DB. Constructing the class deletes any stored privacy version.
 */
package nl.selvilin.repository

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset

import nl.selvilin.PreferencesDao
import nl.selvilin.db.DB
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.repository.SessionProvider

/**
 * High-level storage repository.
 *
 * Provides simple interface for storing keys to encapsulate the actual key type.
 */
open class SessionRepository(
    private val prefsDao: PreferencesDao,
    private val database: DB,
    private val encrypter: KeyStoreEncrypter,
) : SessionProvider {

    /**
     * Runs on every construction, and the remove call is made only when a privacy version is
     * actually stored.
     */
    init {
        if (prefsDao.getPrivacyVersion() != null) {
            prefsDao.removePrivacyVersion()
        }
    }

    /**
     * The stored string must exactly match an OnboardingState constant name, as written by
     * updateOnboardingState through name, otherwise valueOf throws IllegalArgumentException.
     */
    override fun getOnboardingState() = OnboardingState.valueOf(prefsDao.getOnboardingState())

    override fun updateOnboardingState(newState: OnboardingState) {
        prefsDao.setOnboardingState(newState.name)
    }

    override fun getPincodeIncorrectAttempt(): Int {
        return prefsDao.getPinCodeIncorrectAttempt()
    }

    override fun updatePincodeIncorrectAttempt(attempts: Int) {
        prefsDao.setPinCodeIncorrectAttempt(attempts)
    }

    override fun updatePinCodeHash(hash: String) = prefsDao.setPinCodeHash(hash)

    override fun getPincodeSalt(): String? = prefsDao.getPinCodeSalt()

    override fun getPincodeHash(): String? = prefsDao.getPinCodeHash()

    /**
     * The order matters: the database key is read before the clear and written back after it, so
     * it is the only preference left, and then every table in the DB is emptied.
     */
    override fun wipeAllData() {
        val databaseKey = prefsDao.getDatabaseKey()
        prefsDao.clear()
        prefsDao.setDatabaseKey(databaseKey)
        database.clearAllTables()
    }

    /**
     * Nothing runs until the Completable is subscribed. The chat delete runs on the io scheduler
     * and completion is delivered on the main thread.
     */
    override fun wipeUserData(): Completable {
        return database.messageDao()
            .removeAllChat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnComplete {
                // Runs on the main thread and only after the delete completes, so on error the
                // conversation id is kept.
                prefsDao.setConversationId(null) // Clear conversation ID
            }
    }

    override fun isBioAuthEnabled() = prefsDao.isBioAuthEnabled()

    override fun setBioAuthEnabled(enabled: Boolean) = prefsDao.setBioAuthEnabled(enabled)

    override fun hasMigratedPincode() = prefsDao.getHasMigratedPincode()

    override fun setMigratedPincode(enabled: Boolean) = prefsDao.setHasMigratedPincode(enabled)

    override fun hasMigratedData() = prefsDao.getHasMigratedData()

    override fun setMigratedData(enabled: Boolean) = prefsDao.setHasMigratedData(enabled)

    override fun retryChatMigration() = prefsDao.getRetryChatMigration()

    override fun setRetryChatMigration(enabled: Boolean) = prefsDao.setRetryChatMigration(enabled)

    override fun setUserId(userId: String) {
        prefsDao.setUserId(encrypter.encrypt(userId))
    }

    override fun getUserId(): String? {
        // A stored empty string counts as no user id and yields null instead of being passed to
        // decrypt, and a missing value also yields null.
        return prefsDao.getUserId()?.let { if (it.isNotEmpty()) encrypter.decrypt(it) else null }
    }

    override fun setApiKey(apiKey: String) {
        prefsDao.setApiKey(encrypter.encrypt(apiKey))
    }

    override fun getConversationId(): String? = prefsDao.getConversationId()

    override fun setConversationId(conversationId: String?) {
        prefsDao.setConversationId(conversationId)
    }

    override fun getApiKey(): String? {
        // Same rule as getUserId: an empty or missing value yields null, and anything else is
        // decrypted.
        return prefsDao.getApiKey()?.let { if (it.isNotEmpty()) encrypter.decrypt(it) else null }
    }

    override fun setLabelId(labelId: String) {
        prefsDao.setLabelId(encrypter.encrypt(labelId))
    }

    /**
     * The stored value is read as epoch milliseconds, so 86400000 becomes 1970-01-02T00:00, and a
     * missing value yields null.
     */
    override fun getLastInactiveTimestamp(): LocalDateTime? = prefsDao.getLastInactiveTimestamp()?.let {
        // LockManager stores its wall-clock time read as UTC, so it is turned back the same way.
        Instant.ofEpochMilli(it.toLong())
            .atZone(ZoneOffset.UTC)
            .toLocalDateTime()
    }

    override fun setLastInactiveTimestamp(timestamp: Long) = prefsDao.setLastInactiveTimestamp(timestamp)

    override fun getLastReadTimestamp(): Long? = prefsDao.getLastReadTimestamp()

    override fun setLastReadTimestamp(timestamp: Long) = prefsDao.setLastReadTimestamp(timestamp)

    override fun getNotificationToken(): String? = prefsDao.getNotificationToken()

    override fun setNotificationToken(token: String?) = prefsDao.setNotificationToken(token)

    // region Intake appointment

    override fun isIntakeAppointmentScheduled(): Boolean = prefsDao.isIntakeAppointmentScheduled()

    override fun getIntakeAppointmentId(): String? = prefsDao.getIntakeAppointmentId()

    override fun setIntakeAppointmentId(intakeAppointmentId: String) {
        prefsDao.setIntakeAppointmentId(intakeAppointmentId)
    }

    // endregion

    // region Video Appointment

    override fun getIsVideoChatStarted(): Boolean {
        return prefsDao.isVideoAppointmentStarted()
    }

    /**
     * Stores the given flag as it is, which getIsVideoChatStarted reads back.
     */
    override fun resetIsVideoChatStarted(isVideoChatStarted: Boolean) {
        prefsDao.setVideoAppointmentStarted(isVideoChatStarted)
    }

    // endregion

    override fun setHasUpdateEncrypter(hasUpdateEncrypter: Boolean) =
        prefsDao.setHasUpdateEncrypter(hasUpdateEncrypter)

    override fun hasUpdateEncrypter(): Boolean = prefsDao.getHasUpdateEncrypter()

    override fun setHasOpenReport(hasOpenReport: Boolean) = prefsDao.setHasOpenReport(hasOpenReport)

    override fun hasOpenReport(): Boolean = prefsDao.hasOpenReport()
}
