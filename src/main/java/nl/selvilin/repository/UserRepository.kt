/*
 * Implements UserProvider by combining remote user, label and auth services with session state and
 * local preferences. Registration fetches label info without auth, registers through a
 * label-specific registration service, then calls authenticateUser. That call saves the api key
 * and user id in the session and fetches and stores a JWT. The later calls go through lazily built
 * authenticated services. Those services and updateIdConfirmation and saveTrialUserEmail read the
 * session user id, so authentication has to come first. Small local values (trial email and date,
 * relation number, locale, review timestamps) go straight through prefsDao.
 */
package nl.selvilin.repository

import com.zenrelia.innolib.encryptedpreferences.encryption.encrypter.KeyStoreEncrypter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import nl.selvilin.PreferencesDao
import nl.selvilin.api.JWTHandler
import nl.selvilin.api.model.ErrorCode
import nl.selvilin.api.model.JWTDto
import nl.selvilin.api.model.label.LabelInfoDto
import nl.selvilin.api.model.user.CustomerDto
import nl.selvilin.api.model.user.EmailOptInDto
import nl.selvilin.api.model.user.RegisterResponse
import nl.selvilin.api.service.AuthService
import nl.selvilin.api.service.LabelService
import nl.selvilin.api.service.UserService
import nl.selvilin.api.utility.NetworkManager
import nl.selvilin.api.utility.Validator
import nl.selvilin.config.DataConfigProvider
import nl.selvilin.db.dao.IdentificationDao
import nl.selvilin.domain.model.UserCOVCheckFailedException
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.model.triage.DomainTriageModel
import nl.selvilin.domain.repository.ChatProvider
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.repository.UserProvider
import nl.selvilin.mapper.mapToBasicInfo
import nl.selvilin.mapper.mapToCustomerDto
import nl.selvilin.mapper.toDataModel
import nl.selvilin.mapper.toIdentificationDomain
import nl.selvilin.mapper.toIdentificationLocal
import nl.selvilin.mapper.toIdInfoRemote
import nl.selvilin.mapper.mapToDomain
import nl.selvilin.mapper.mapToUpdateUserDto
import retrofit2.HttpException
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.util.Locale

class UserRepository(
    private val networkManager: NetworkManager,
    private val jwtManager: JWTHandler,
    private val sessionRepository: SessionProvider,
    private val dataConfigProvider: DataConfigProvider,
    private val identificationDao: IdentificationDao,
    private val prefsDao: PreferencesDao,
    private val encrypter: KeyStoreEncrypter,
    private val chatRepository: ChatProvider
) : UserProvider {

    /**
     * Created on first use, not at construction. This service and labelService each get their own
     * Validator built from the same network, JWT and session objects.
     */
    private val userService: UserService by lazy {
        networkManager.createServiceWithAuth(UserService::class.java, Validator(networkManager, jwtManager, sessionRepository))
    }

    private val labelService: LabelService by lazy {
        networkManager.createServiceWithAuth(LabelService::class.java, Validator(networkManager, jwtManager, sessionRepository))
    }

    /**
     * Fails without any network call if no user id is in the session. The local insert runs only
     * after the chosen remote endpoint completes, so a failed confirmation stores nothing. The
     * local copy is still mapped with the encrypter when the chain is built.
     */
    override fun updateIdConfirmation(idInfo: IdentificationInfo): Completable {
        val userId = sessionRepository.getUserId() ?: return Completable.error(IllegalStateException("User id is not saved"))
        return if (dataConfigProvider.isIdDataRequired()) {
            callConfirmIdDataEndpoint(userId, idInfo)
        } else {
            callConfirmIdEndpoint(userId, idInfo)
        }.andThen(identificationDao.insert(idInfo.toIdentificationLocal(encrypter)))
    }

    /**
     * Every stored record is turned back into the domain model through the same encrypter used on
     * insert.
     */
    override fun getIdConfirmation(): Single<IdentificationInfo> {
        return identificationDao.getUserIdentification().map { it.toIdentificationDomain(encrypter) }
    }

    /**
     * Steps run in order: label info, then registration with that label's id, then authentication
     * with the returned api key and user id. The token save and the welcome-message call happen
     * when the registration response arrives. The Completable returned is the one from
     * authenticateUser.
     */
    override fun registerUser(basicInfo: BasicInfo, registrationToken: String?): Completable {
        return getLabelInfo()
            .concatMap { callRegisterEndpoint(basicInfo, it.id, registrationToken) }
            .concatMapCompletable {
                savePushNotificationToken(registrationToken)
                chatRepository.insertWelcomeMessage()
                authenticateUser(it.apiKey, it.user.id)
            }
    }

    /**
     * The email and a new trial start time are written locally as soon as this is called, before
     * and regardless of the outcome of the email request. With no user id, nothing is written.
     */
    override fun saveTrialUserEmail(email: String): Completable {
        val userId = sessionRepository.getUserId() ?: return Completable.error(IllegalStateException("User id is not saved"))
        prefsDao.setTrialUserEmail(email)
        saveNewTrialDate()
        return userService.setUserEmail(userId, EmailOptInDto(email))
    }

    override fun getTrialUserEmail(): String? = prefsDao.getTrialUserEmail()

    /**
     * Stores epoch milliseconds, which do not depend on the zone of the ZonedDateTime.
     */
    override fun saveNewTrialDate() {
        prefsDao.setTrialStartedTimestamp(ZonedDateTime.now().toInstant().toEpochMilli())
    }

    override fun getTrialStartedDate(): Long? {
        return prefsDao.getTrialStartedTimestamp()
    }

    /**
     * The api key and user id are written to the session synchronously, before the JWT request is
     * even subscribed. The JWT is saved only if that request succeeds.
     */
    override fun authenticateUser(apiKey: String, userId: String): Completable {
        saveApiKey(apiKey, userId)
        return getJwtData(userId, apiKey).concatMapCompletable { saveJWtData(it) }
    }

    override fun updateUser(userProfile: UserProfile): Completable {
        // ignoreElement drops the response body, so callers see only success or error.
        return userService.patchUserData(mapToUpdateUserDto(userProfile))
            .ignoreElement()
    }

    override fun updateAcceptedPrivacyVersion(): Completable {
        // UTC, like the time sent at onboarding and registration.
        val patchStartDate = LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC)
        // Only the acceptance time is set. Every other CustomerDto parameter keeps its default
        // value.
        return userService.patchUserData(
            CustomerDto(
                privacyVersionAcceptedAt = patchStartDate,
            )
        ).ignoreElement()
    }

    override fun updateDeviceToken(deviceToken: String): Completable {
        // The token is stored in the session before the patch is sent, so it stays stored even if
        // the patch fails.
        savePushNotificationToken(deviceToken)
        return userService
            .patchUserData(CustomerDto(deviceToken = deviceToken))
            .ignoreElement()
    }

    /**
     * Sends the (possibly null) device token and builds BasicInfo from the patched customer
     * returned by the server.
     */
    override fun getUserBasicInfo(deviceToken: String?): Single<BasicInfo> {
        return userService
            .patchUserData(CustomerDto(deviceToken = deviceToken))
            .map { it.mapToBasicInfo() }
    }

    override fun addOnboardingData(basicInfo: BasicInfo, registrationToken: String?): Completable {
        // The onboarding timestamp is the UTC time at the moment this method is called.
        return userService
            .patchUserData(basicInfo.mapToCustomerDto(registrationToken, LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC)))
            .onErrorResumeNext { throwable ->
                // A 403 with the COV_FAILED code means the COV check rejected the user
                if (throwable is HttpException) {
                    if (throwable.code() == 403) {
                        // For example, a 403 whose parsed code is COV_FAILED becomes
                        // UserCOVCheckFailedException. A 403 with another code, or one that parses
                        // to null, passes through unchanged, as does a 500.
                        val errorResponse = networkManager.parseNetworkError(throwable)
                        if (errorResponse?.errorCode == ErrorCode.COV_FAILED) {
                            return@onErrorResumeNext Single.error(UserCOVCheckFailedException())
                        }
                    }
                }
                return@onErrorResumeNext Single.error(throwable)
            }
            .ignoreElement()
    }

    private fun savePushNotificationToken(token: String?) {
        sessionRepository.setNotificationToken(token)
    }

    override fun saveRelationNumber(relationNumber: String) {
        // Only the encrypted form is persisted. getRelationNumber decrypts on read and returns
        // null when nothing is stored.
        prefsDao.setRelationNumber(encrypter.encrypt(relationNumber))
    }

    override fun getRelationNumber(): String? {
        return prefsDao.getRelationNumber()?.let { encrypter.decrypt(it) }
    }

    override fun getLabelCode(): String? {
        return dataConfigProvider.labelCode
    }

    /**
     * Used at the start of registration, before any api key exists, so it uses a service without
     * auth. A new service instance is created on every call.
     */
    private fun getLabelInfo(): Single<LabelInfoDto> {
        return networkManager.createServiceWithoutAuth(LabelService::class.java).getLabelInfo(dataConfigProvider.labelCode)
    }

    private fun callRegisterEndpoint(info: BasicInfo, labelId: String, registrationToken: String?): Single<RegisterResponse> {
        // The label id goes into the session before the request is made, so it stays set even when
        // registration fails.
        sessionRepository.setLabelId(labelId)
        // The registration service is built from the label id and the user's name, and the label
        // id is also passed into the request body. COV failures are mapped the same way as in
        // addOnboardingData.
        return networkManager.createRegistrationService(UserService::class.java, labelId, info.name).registerCustomer(
            info.mapToCustomerDto(registrationToken, LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC), labelId)
        ).onErrorResumeNext {
            // A 403 with the COV_FAILED code means the COV check rejected the user
            if (it is HttpException) {
                if (it.code() == 403) {
                    val errorResponse = networkManager.parseNetworkError(it)
                    if (errorResponse?.errorCode == ErrorCode.COV_FAILED) {
                        return@onErrorResumeNext Single.error(UserCOVCheckFailedException())
                    }
                }
            }
            return@onErrorResumeNext Single.error(it)
        }
    }

    private fun getJwtData(userId: String, apiKey: String): Single<JWTDto> {
        // The auth service is built from the api key passed in, not from one read out of the
        // session.
        return networkManager.createAuthService(AuthService::class.java, apiKey).authorizeAsSingle(userId)
    }

    private fun saveJWtData(dto: JWTDto): Completable {
        // fromAction defers saving the JWT until the Completable is subscribed.
        return Completable.fromAction { jwtManager.saveJWTData(dto) }
    }

    private fun saveApiKey(apiKey: String, userId: String) {
        sessionRepository.setApiKey(apiKey)
        sessionRepository.setUserId(userId)
    }

    /**
     * Both confirmation endpoints receive the same remote mapping of the identification. They
     * differ only in which UserService call is made.
     */
    private fun callConfirmIdDataEndpoint(userId: String, info: IdentificationInfo): Completable {
        return userService.confirmIdData(userId, info.toIdInfoRemote())
    }

    private fun callConfirmIdEndpoint(userId: String, info: IdentificationInfo): Completable {
        return userService.confirmId(userId, info.toIdInfoRemote())
    }

    override fun getServiceAvailability(): Single<ServiceAvailability> {
        // Unlike getLabelInfo, this goes through the authenticated label service.
        return labelService.getServiceAvailability(dataConfigProvider.labelCode)
            .map { it.mapToDomain() }
    }

    override fun isUserServiceAvailable(): Single<Boolean> {
        return userService
            .isUserServiceAvailable(Locale.getDefault().language)
            .map { it.isAvailable }
    }

    override fun setAppLocale(languageCode: String) {
        // Stored as given. getAppLocale returns it unchanged.
        prefsDao.setAppLanguageCode(languageCode)
    }

    override fun getAppLocale(): String? {
        return prefsDao.getAppLanguageCode()
    }

    override fun getLastInAppReviewTriggerTimestamp(): Long? {
        // This timestamp and the one from getLastTriggeredReviewTimestamp are kept as separate
        // preferences. Both setters pass their value through unchanged, null included.
        return prefsDao.getLastInAppReviewTriggerTimestamp()
    }

    override fun setLastInAppReviewTriggerTimestamp(timestamp: Long?) {
        prefsDao.setLastInAppReviewTriggerTimestamp(timestamp)
    }

    override fun getLastTriggeredReviewTimestamp(): Long? {
        return prefsDao.getLastTriggeredReviewTimestamp()
    }

    override fun setLastTriggeredReviewTimestamp(timestamp: Long?) {
        prefsDao.setLastTriggeredReviewTimestamp(timestamp)
    }

    override fun checkCurrentReporting(): Single<DomainTriageModel> {
        // The conversation id is saved in the session as a side effect of mapping, and only when
        // the response contains a conversation.
        return userService.checkCurrentReporting().map {
            // Like checkCOV, a returned conversation becomes the current one.
            it.conversation?.let { dto ->
                sessionRepository.setConversationId(dto.id)
            }
            it.mapToDomain()
        }
    }

    override fun checkCOV(userProfile: ReportedUserInfo): Single<DomainTriageModel> {
        // Sends the device language and the converted reported-user data. A returned conversation
        // replaces the session's current conversation id.
        return userService.checkCOV(Locale.getDefault().language, userProfile.toDataModel()).map {
            it.conversation?.let { dto ->
                sessionRepository.setConversationId(dto.id)
            }
            it.mapToDomain()
        }.onErrorResumeNext {
            // A 403 with the COV_FAILED code means the COV check rejected the user
            if (it is HttpException) {
                // A 403 with COV_FAILED becomes UserCOVCheckFailedException. Every other error,
                // including other 403 codes, is rethrown as is.
                if (it.code() == 403) {
                    val errorResponse = networkManager.parseNetworkError(it)
                    if (errorResponse?.errorCode == ErrorCode.COV_FAILED) {
                        return@onErrorResumeNext Single.error(UserCOVCheckFailedException())
                    }
                }
            }
            return@onErrorResumeNext Single.error(it)
        }
    }

    override fun isPrivacyStatementDialogAvailable(): Single<Boolean> {
        return userService
            .isPrivacyStatementDialogAvailable(Locale.getDefault().language)
            .map { it.isUpdateAvailable }
    }
}
