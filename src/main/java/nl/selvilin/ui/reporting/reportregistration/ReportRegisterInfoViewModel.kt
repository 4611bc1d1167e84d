/*
 * Holds the form state and submission flow for registering a reported person, either the user
 * themself or someone else, on top of the shared registration view model. Field setters and the
 * whole-form check validate input and push each result into per-field flows so the UI can show
 * errors. A form that passes validation is sent to the save-and-check use case on an IO thread.
 * Its progress reaches the UI as QuestionnaireState values through a channel-backed flow, starting
 * with Loading and ending in a result or an Error.
 */
package nl.selvilin.ui.reporting.reportregistration

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.domain.usecase.chat.SetHasOpenReportUseCase
import nl.selvilin.domain.usecase.gp.UpdateUserOnboardingDataUseCase
import nl.selvilin.domain.usecase.onboarding.SaveBasicInfoUseCase
import nl.selvilin.domain.usecase.profile.GetUserProfileUseCase
import nl.selvilin.domain.usecase.reportingabroad.SaveReportedUserAndStartCovCheckUseCase
import nl.selvilin.domain.usecase.trial.HasTrialFeatureUseCase
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.registration.RegistrationViewModel
import nl.selvilin.ui.reporting.selectregistertype.ReportPersonType
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.extensions.isValidEmail
import nl.selvilin.ui.utilities.extensions.isValidPhoneNumber
import nl.selvilin.ui.utilities.extensions.toQuestionnaireState

class ReportRegisterInfoViewModel(
    private val userType: ReportPersonType,
    private val saveReportedUserAndStartCovCheckUseCase: SaveReportedUserAndStartCovCheckUseCase,
    private val setHasOpenReportUseCase: SetHasOpenReportUseCase,
    getUserProfileUseCase: GetUserProfileUseCase,
    pageTracker: PageTracker,
    hasTrialFeatureUseCase: HasTrialFeatureUseCase,
    uiConfigProvider: UiConfigProvider,
    saveBasicInfoUseCase: SaveBasicInfoUseCase,
    updateUserOnboardingDataUseCase: UpdateUserOnboardingDataUseCase
) : RegistrationViewModel(
    getUserProfileUseCase, pageTracker, hasTrialFeatureUseCase,
    uiConfigProvider,
    saveBasicInfoUseCase,
    updateUserOnboardingDataUseCase
) {
    /**
     * True only for MYSELF; OTHERS makes this false.
     */
    override val isRegistrationForMyself: Boolean
        get() = userType == ReportPersonType.MYSELF

    /**
     * Starts as true, so no email error shows before the first validation.
     */
    private val emailCorrectMutable = MutableStateFlow(true)
    val emailCorrect: StateFlow<Boolean> = emailCorrectMutable
    private var email = ""

    /**
     * Validation runs before the value is stored, so emailCorrect updates even for a rejected
     * address.
     */
    fun setEmail(emailAddress: String) {
        validateEmail(emailAddress)
        this.email = emailAddress
    }

    /**
     * Nothing is sent unless every field passes, and a failed check only updates the per-field
     * flows.
     */
    fun validateAndSubmitForm(userInfo: ReportedUserInfo, isAbroad: Boolean) {
        if (validateForm(userInfo, isAbroad)) {
            submitForm(userInfo)
        }
    }

    /**
     * Every validator runs before anything is combined, so every field's flow gets a fresh result
     * rather than stopping at the first failure. Name, last name, gender, email and birth date
     * give Booleans, while phone, BSN, zipcode and house number give ValidationResult and must be
     * Valid. For example, an OTHERS report with an empty phone and email still passes both checks.
     */
    fun validateForm(reportedUserInfo: ReportedUserInfo, isAbroad: Boolean): Boolean {
        val hasValidName = validateName(reportedUserInfo.name)
        val hasValidLastname = validateLastName(reportedUserInfo.lastName)
        val hasValidGender = validateGender(reportedUserInfo.gender)
        val hasValidEmail = validateEmail(reportedUserInfo.email)
        val hasValidDateOfBirth = validateBirthDate(reportedUserInfo.dateOfBirth)
        val hasValidPhoneNumber = validatePhone(reportedUserInfo.phoneNumber)
        // Null BSN, zipcode and house number become empty strings. BSN is checked only when not
        // abroad, while zipcode and house number are checked only when abroad.
        val hasValidBSN = validateBsn(isAbroad, reportedUserInfo.bsn.orEmpty())
        val hasValidZipcode = validateZipCode(isAbroad, reportedUserInfo.zipcode.orEmpty())
        val hasValidHouseNumber = validateHouseNumber(isAbroad, reportedUserInfo.houseNumber.orEmpty())

        nameCorrectMutable.tryEmit(hasValidName)
        lastnameCorrectMutable.tryEmit(hasValidLastname)
        genderCorrectMutable.tryEmit(hasValidGender)
        emailCorrectMutable.tryEmit(hasValidEmail)
        birthDateCorrectMutable.tryEmit(hasValidDateOfBirth)
        bsnCorrectMutable.tryEmit(hasValidBSN)
        phoneCorrectMutable.tryEmit(hasValidPhoneNumber)
        zipcodeCorrectMutable.tryEmit(hasValidZipcode)
        houseNumberCorrectMutable.tryEmit(hasValidHouseNumber)

        return hasValidName && hasValidLastname && hasValidGender && hasValidEmail &&
            hasValidDateOfBirth && (hasValidPhoneNumber is ValidationResult.Valid) &&
            (hasValidBSN is ValidationResult.Valid) && (hasValidZipcode is ValidationResult.Valid) &&
            (hasValidHouseNumber is ValidationResult.Valid)
    }

    /**
     * The channel is unlimited, so trySend does not fail for lack of room. receiveAsFlow hands
     * each state to a single collector once, and states sent while nobody collects stay queued.
     */
    private val startTriageStatusMutable = Channel<QuestionnaireState>(Channel.UNLIMITED)
    val startTriageStatus = startTriageStatusMutable.receiveAsFlow()

    /**
     * Loading is sent before the use case starts, so the UI can show progress at once. The use
     * case runs on the IO scheduler, and its result is mapped to a QuestionnaireState on the main
     * thread. The subscription is added to the shared disposables.
     */
    private fun submitForm(info: ReportedUserInfo) {
        startTriageStatusMutable.trySend(QuestionnaireState.Loading)
        this.saveReportedUserAndStartCovCheckUseCase(info)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .toQuestionnaireState()
            .subscribe(
                { startTriageStatusMutable.trySend(it) },
                {
                    // The failure is reported and then turned into an Error state, so the UI still
                    // gets a final state.
                    AppCenterUtils.reportException(it)
                    startTriageStatusMutable.trySend(QuestionnaireState.Error(it))
                }
            ).addTo(disposables)
    }

    /**
     * OTHERS skips the phone check entirely. Otherwise an empty number gives phone_required and a
     * malformed one gives phone_incorrect.
     */
    override fun validatePhone(phoneNumber: String): ValidationResult {
        val result = if (userType == ReportPersonType.OTHERS) {
            ValidationResult.Valid
        } else if (phoneNumber.isEmpty()) {
            ValidationResult.Invalid(R.string.phone_required)
        } else if (phoneNumber.isValidPhoneNumber()) {
            ValidationResult.Valid
        } else {
            ValidationResult.Invalid(R.string.phone_incorrect)
        }

        phoneCorrectMutable.tryEmit(result)

        return result
    }

    /**
     * When abroad, BSN is treated as Valid without a check. The let discards the Boolean from
     * tryEmit and returns Valid.
     */
    fun validateBsn(isAbroad: Boolean, bsn: String): ValidationResult {
        return if (!isAbroad) validateBsn(bsn)
        else bsnCorrectMutable.tryEmit(ValidationResult.Valid).let { ValidationResult.Valid }
    }

    /**
     * Zipcode is only checked for abroad reports, and other reports always count as Valid.
     */
    private fun validateZipCode(isAbroad: Boolean, zipCode: String): ValidationResult {
        return if (isAbroad) validateZipcode(zipCode)
        else zipcodeCorrectMutable.tryEmit(ValidationResult.Valid).let { ValidationResult.Valid }
    }

    private fun validateHouseNumber(isAbroad: Boolean, houseNumber: String): ValidationResult {
        return if (isAbroad) validateHouseNumber(houseNumber)
        else houseNumberCorrectMutable.tryEmit(ValidationResult.Valid).let { ValidationResult.Valid }
    }

    /**
     * For OTHERS, any email, even an empty one, counts as valid.
     */
    private fun validateEmail(emailAddress: String): Boolean {
        val result: Boolean = if (userType == ReportPersonType.OTHERS) {
            true
        } else {
            emailAddress.isValidEmail()
        }

        emailCorrectMutable.tryEmit(result)

        return result
    }

    /**
     * These setters only validate and emit, and they do not store the value.
     */
    fun setBSN(isAbroad: Boolean, bsn: String) {
        validateBsn(isAbroad, bsn)
    }

    fun setZipCode(isAbroad: Boolean, zipCode: String) {
        validateZipCode(isAbroad, zipCode)
    }

    fun setHouseNumber(isAbroad: Boolean, houseNumber: String) {
        validateHouseNumber(isAbroad, houseNumber)
    }

    /**
     * Marks that an open report exists.
     */
    fun setCurrentReportAvailable() {
        setHasOpenReportUseCase(true)
    }
}
