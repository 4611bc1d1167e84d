/*
 * Persists the app's settings, account data, timestamps and flags in one private SharedPreferences
 * file. Each value is bound to its own key through a Krate property delegate. The private
 * delegated properties are the only code that touches a key. The public get and set methods just
 * read or assign them, so every write goes straight into the shared preferences. Properties
 * without a default are nullable and read as null until something is stored, while those with a
 * default read that default instead; clear() wipes the whole file, so each getter goes back to its
 * default or null.
 */
package nl.selvilin

import android.content.Context
import android.content.SharedPreferences
import hu.autsoft.krate.Krate
import hu.autsoft.krate.booleanPref
import hu.autsoft.krate.intPref
import hu.autsoft.krate.longPref
import hu.autsoft.krate.stringPref
import nl.selvilin.utilities.BlankStringNullDelegate

/**
 * The app's key-value storage. Values that must stay secret (ids, keys, tokens, relation number)
 * are encrypted by the callers before they get here.
 */
class PreferencesDao(context: Context) : Krate {

    /**
     * Built from the application context, so this object keeps no reference to the Activity or
     * Service passed in, and MODE_PRIVATE keeps the file readable only by this app. Krate reads
     * and writes every delegate below through this instance.
     */
    override val sharedPreferences: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Reads DEFAULT_ONBOARDING_STATE when the key is absent, for example right after clear(), so
     * getOnboardingState never returns null.
     */
    private var onboardingStatePref by stringPref(KEY_ONBOARDING_STATE, DEFAULT_ONBOARDING_STATE)
    /**
     * String delegates without a default are nullable: they read null until a value is stored, and
     * the matching setters accept null.
     */
    private var pinCodeHashPref by stringPref(KEY_PIN_CODE_HASH)
    private var pinCodeSaltPref by stringPref(KEY_PIN_CODE_SALT)
    /**
     * The counter defaults to 0, so a fresh install or a cleared store starts with no failed
     * attempts. The value is stored as given, with no bound checked here.
     */
    private var pinCodeIncorrectAttemptPref by intPref(KEY_PIN_CODE_INCORRECT_ATTEMPT, 0)
    private var databaseKeyPref by stringPref(KEY_DATABASE_KEY)
    /**
     * Conversation id, notification token, intake appointment id and trial e-mail go through
     * BlankStringNullDelegate instead of stringPref, so that class decides how they are stored and
     * read.
     */
    private var conversationIdPref by BlankStringNullDelegate(KEY_CONVERSATION_ID)
    private var userIdPref by stringPref(KEY_USER_ID)
    private var apiKeyPref by stringPref(KEY_API_KEY)
    private var labelIdPref by stringPref(KEY_LABEL_ID)
    private var relationNumberPref by stringPref(KEY_RELATION_NUMBER)
    private var accessTokenPref by stringPref(KEY_ACCESS_TOKEN)
    /**
     * Defaults to 0 when no token has been saved; JWTManager writes it right after the encrypted
     * access token.
     */
    private var accessTokenExpiresInPref by longPref(KEY_ACCESS_TOKEN_EXPIRES_IN, 0L)
    /**
     * longPref without a default is nullable: each timestamp reads null until it is first set,
     * which callers can tell apart from a stored 0.
     */
    private var lastInactiveTimestampPref by longPref(KEY_LAST_INACTIVE_TIMESTAMP)
    private var lastReadTimestampPref by longPref(KEY_LAST_READ_TIMESTAMP)
    private var notificationTokenPref by BlankStringNullDelegate(KEY_NOTIFICATION_TOKEN)
    private var intakeAppointmentIdPref by BlankStringNullDelegate(KEY_INTAKE_APPOINTMENT_ID)
    private var trialUserEmailPref by BlankStringNullDelegate(KEY_TRIAL_USER_EMAIL)
    private var trialStartedTimestampPref by longPref(KEY_TRIAL_STARTED_TIMESTAMP)
    private var appLanguageCodePref by stringPref(KEY_APP_LANGUAGE_CODE)
    private var lastInAppReviewTriggerTimestampPref by longPref(KEY_LAST_IN_APP_REVIEW_TRIGGER_TIMESTAMP)
    private var lastTriggeredReviewTimestampPref by longPref(KEY_LAST_TRIGGERED_REVIEW_TIMESTAMP)
    private var privacyVersionPref by stringPref(KEY_PRIVACY_VERSION)
    /**
     * Boolean flags all default to false, so after clear() biometrics are off and each migration
     * flag reads as false.
     */
    private var bioAuthEnabledPref by booleanPref(KEY_BIO_AUTH_ENABLED, false)
    private var hasMigratedPincodePref by booleanPref(KEY_HAS_MIGRATED_PINCODE, false)
    private var hasMigratedDataPref by booleanPref(KEY_HAS_MIGRATED_DATA, false)
    private var retryChatMigrationPref by booleanPref(KEY_RETRY_CHAT_MIGRATION, false)
    private var videoAppointmentStartedPref by booleanPref(KEY_VIDEO_APPOINTMENT_STARTED, false)
    private var hasUpdateEncrypterPref by booleanPref(KEY_HAS_UPDATE_ENCRYPTER, false)
    private var hasOpenReportPref by booleanPref(KEY_HAS_OPEN_REPORT, false)

    // region Onboarding and pincode

    /**
     * The name of an OnboardingState; FRESH_USER until something else is stored.
     */
    fun getOnboardingState(): String = onboardingStatePref

    fun setOnboardingState(state: String) {
        onboardingStatePref = state
    }

    fun getPinCodeHash(): String? = pinCodeHashPref

    fun setPinCodeHash(hash: String?) {
        pinCodeHashPref = hash
    }

    /**
     * Salt of the legacy pincode hash.
     */
    fun getPinCodeSalt(): String? = pinCodeSaltPref

    fun getPinCodeIncorrectAttempt(): Int = pinCodeIncorrectAttemptPref

    fun setPinCodeIncorrectAttempt(attempts: Int) {
        pinCodeIncorrectAttemptPref = attempts
    }

    fun isBioAuthEnabled(): Boolean = bioAuthEnabledPref

    fun setBioAuthEnabled(enabled: Boolean) {
        bioAuthEnabledPref = enabled
    }

    // endregion

    // region Database

    /**
     * The encrypted key of the app database.
     */
    fun getDatabaseKey(): String? = databaseKeyPref

    fun setDatabaseKey(key: String?) {
        databaseKeyPref = key
    }

    /**
     * Removes every stored value, the database key included.
     */
    fun clear() {
        // commit() writes synchronously on the calling thread before returning, unlike apply(),
        // and its boolean result is not checked. Afterwards the onboarding state reads FRESH_USER,
        // the attempt counter and token expiry read 0, flags read false, and the other stringPref
        // and longPref values read null.
        sharedPreferences.edit().clear().commit()
    }

    // endregion

    // region Account

    fun getConversationId(): String? = conversationIdPref

    fun setConversationId(id: String?) {
        conversationIdPref = id
    }

    fun getUserId(): String? = userIdPref

    fun setUserId(id: String?) {
        userIdPref = id
    }

    fun getApiKey(): String? = apiKeyPref

    fun setApiKey(key: String?) {
        apiKeyPref = key
    }

    fun getLabelId(): String? = labelIdPref

    fun setLabelId(id: String?) {
        labelIdPref = id
    }

    fun getRelationNumber(): String? = relationNumberPref

    fun setRelationNumber(number: String?) {
        relationNumberPref = number
    }

    fun getAccessToken(): String? = accessTokenPref

    fun setAccessToken(token: String?) {
        accessTokenPref = token
    }

    fun getAccessTokenExpiresIn(): Long = accessTokenExpiresInPref

    fun setAccessTokenExpiresIn(expiresIn: Long) {
        accessTokenExpiresInPref = expiresIn
    }

    fun getNotificationToken(): String? = notificationTokenPref

    fun setNotificationToken(token: String?) {
        notificationTokenPref = token
    }

    // endregion

    // region Timestamps (epoch milliseconds)

    fun getLastInactiveTimestamp(): Long? = lastInactiveTimestampPref

    /**
     * These setters take a non-null value, so this class can only bring these timestamps back to
     * null through clear(). The two review timestamp setters below accept null.
     */
    fun setLastInactiveTimestamp(timestamp: Long) {
        lastInactiveTimestampPref = timestamp
    }

    fun getLastReadTimestamp(): Long? = lastReadTimestampPref

    fun setLastReadTimestamp(timestamp: Long) {
        lastReadTimestampPref = timestamp
    }

    fun getLastInAppReviewTriggerTimestamp(): Long? = lastInAppReviewTriggerTimestampPref

    /**
     * Accepts null, so unlike the other timestamp setters it can reset the getter to null without
     * wiping the rest of the store.
     */
    fun setLastInAppReviewTriggerTimestamp(timestamp: Long?) {
        lastInAppReviewTriggerTimestampPref = timestamp
    }

    fun getLastTriggeredReviewTimestamp(): Long? = lastTriggeredReviewTimestampPref

    fun setLastTriggeredReviewTimestamp(timestamp: Long?) {
        lastTriggeredReviewTimestampPref = timestamp
    }

    // endregion

    // region Appointments

    fun isIntakeAppointmentScheduled(): Boolean = intakeAppointmentIdPref != null

    /**
     * isIntakeAppointmentScheduled is derived from this value: it is true exactly when this getter
     * returns non-null.
     */
    fun getIntakeAppointmentId(): String? = intakeAppointmentIdPref

    fun setIntakeAppointmentId(id: String?) {
        intakeAppointmentIdPref = id
    }

    fun isVideoAppointmentStarted(): Boolean = videoAppointmentStartedPref

    fun setVideoAppointmentStarted(started: Boolean) {
        videoAppointmentStartedPref = started
    }

    // endregion

    // region Trial

    fun getTrialUserEmail(): String? = trialUserEmailPref

    fun setTrialUserEmail(email: String?) {
        trialUserEmailPref = email
    }

    fun getTrialStartedTimestamp(): Long? = trialStartedTimestampPref

    fun setTrialStartedTimestamp(timestamp: Long) {
        trialStartedTimestampPref = timestamp
    }

    // endregion

    // region Migration

    fun getHasMigratedPincode(): Boolean = hasMigratedPincodePref

    fun setHasMigratedPincode(migrated: Boolean) {
        hasMigratedPincodePref = migrated
    }

    fun getHasMigratedData(): Boolean = hasMigratedDataPref

    fun setHasMigratedData(migrated: Boolean) {
        hasMigratedDataPref = migrated
    }

    fun getRetryChatMigration(): Boolean = retryChatMigrationPref

    fun setRetryChatMigration(retry: Boolean) {
        retryChatMigrationPref = retry
    }

    fun getHasUpdateEncrypter(): Boolean = hasUpdateEncrypterPref

    fun setHasUpdateEncrypter(updated: Boolean) {
        hasUpdateEncrypterPref = updated
    }

    // endregion

    // region Other

    fun getAppLanguageCode(): String? = appLanguageCodePref

    fun setAppLanguageCode(code: String?) {
        appLanguageCodePref = code
    }

    fun getPrivacyVersion(): String? = privacyVersionPref

    /**
     * After this, getPrivacyVersion returns null. This class has no setter that stores a new
     * version.
     */
    fun removePrivacyVersion() {
        privacyVersionPref = null
    }

    fun hasOpenReport(): Boolean = hasOpenReportPref

    fun setHasOpenReport(open: Boolean) {
        hasOpenReportPref = open
    }

    // endregion

    companion object {
        /**
         * Name of the preferences file. Changing it would open a different, empty file and leave
         * the old values unread.
         */
        private const val PREFERENCES_NAME = "selvilin_preferences"
        private const val DEFAULT_ONBOARDING_STATE = "FRESH_USER"

        /**
         * These strings are the stored keys. Renaming one makes existing installs lose that value,
         * and each must stay distinct or two properties would overwrite each other.
         */
        private const val KEY_ONBOARDING_STATE = "onboardingStatePref"
        private const val KEY_PIN_CODE_HASH = "pinCodeHashPref"
        private const val KEY_PIN_CODE_SALT = "pinCodeSaltPref"
        private const val KEY_PIN_CODE_INCORRECT_ATTEMPT = "pinCodeIncorrectAttemptPref"
        private const val KEY_DATABASE_KEY = "databaseKeyPref"
        private const val KEY_CONVERSATION_ID = "conversationIdPref"
        private const val KEY_USER_ID = "userIdPref"
        private const val KEY_API_KEY = "apiKeyPref"
        private const val KEY_LABEL_ID = "labelIdPref"
        private const val KEY_RELATION_NUMBER = "relationNumberPref"
        private const val KEY_ACCESS_TOKEN = "accessTokenPref"
        private const val KEY_ACCESS_TOKEN_EXPIRES_IN = "accessTokenExpiresInPref"
        private const val KEY_LAST_INACTIVE_TIMESTAMP = "lastInactiveTimestampPref"
        private const val KEY_LAST_READ_TIMESTAMP = "lastReadTimestampPref"
        private const val KEY_NOTIFICATION_TOKEN = "notificationTokenPref"
        private const val KEY_INTAKE_APPOINTMENT_ID = "intakeAppointmentIdPref"
        private const val KEY_TRIAL_USER_EMAIL = "trialUserEmailPref"
        private const val KEY_TRIAL_STARTED_TIMESTAMP = "trialStartedTimestampPref"
        private const val KEY_APP_LANGUAGE_CODE = "appLanguageCodePref"
        private const val KEY_LAST_IN_APP_REVIEW_TRIGGER_TIMESTAMP = "lastInAppReviewTriggerTimestampPref"
        private const val KEY_LAST_TRIGGERED_REVIEW_TIMESTAMP = "lastTriggeredReviewTimestampPref"
        private const val KEY_PRIVACY_VERSION = "privacyVersionPref"
        private const val KEY_BIO_AUTH_ENABLED = "bioAuthEnabledPref"
        private const val KEY_HAS_MIGRATED_PINCODE = "hasMigratedPincodePref"
        private const val KEY_HAS_MIGRATED_DATA = "hasMigratedDataPref"
        private const val KEY_RETRY_CHAT_MIGRATION = "retryChatMigrationPref"
        private const val KEY_VIDEO_APPOINTMENT_STARTED = "videoAppointmentStartedPref"
        private const val KEY_HAS_UPDATE_ENCRYPTER = "hasUpdateEncrypterPref"
        private const val KEY_HAS_OPEN_REPORT = "hasOpenReportPref"
    }
}
