/*
 * Holds the onboarding registration form. Each input has a setter that validates the new value and
 * pushes the verdict to a StateFlow the screen can observe, and validateForm checks all fields at
 * once before submitting. On creation it fetches the user profile, and the outcome of that request
 * decides whether a later submit updates existing onboarding data or saves new basic info.
 * submitForm builds a BasicInfo from the practice ids picked earlier and the age stored by
 * validateBirthDate. It then reports Loading, Success or Error through the inherited request
 * status. The name, gender and privacy flows, age, firebaseToken and disposables all come from
 * BasicInformationViewModel.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.UserNotFoundException
import nl.selvilin.domain.model.gp.GeneralCenter
import nl.selvilin.domain.model.gp.GeneralPractice
import nl.selvilin.domain.model.gp.GeneralPractitioner
import nl.selvilin.domain.model.onboarding.OriginTypeDomain
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.model.profile.CustomerGeneralPractice
import nl.selvilin.domain.usecase.gp.UpdateUserOnboardingDataUseCase
import nl.selvilin.domain.usecase.onboarding.SaveBasicInfoUseCase
import nl.selvilin.domain.usecase.profile.GetUserProfileUseCase
import nl.selvilin.domain.usecase.trial.HasTrialFeatureUseCase
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.basicInformation.BasicInformationViewModel
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.CustomerGeneralPracticeIds
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpId
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.VacationType
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.ui.profile.userInformation.ProfileRequestStatus
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.extensions.isValidBSNNumber
import nl.selvilin.ui.utilities.extensions.isValidHouseNumber
import nl.selvilin.ui.utilities.extensions.isValidPhoneNumber
import nl.selvilin.ui.utilities.extensions.isValidZipCode

/**
 * Constructor arguments without val are only handed to the base class; saveBasicInfoUseCase is
 * both passed up and kept here for submitForm.
 */
open class RegistrationViewModel(
    getUserProfileUseCase: GetUserProfileUseCase,
    pageTracker: PageTracker,
    hasTrialFeatureUseCase: HasTrialFeatureUseCase,
    uiConfigProvider: UiConfigProvider,
    private val saveBasicInfoUseCase: SaveBasicInfoUseCase,
    private val updateUserOnboardingDataUseCase: UpdateUserOnboardingDataUseCase
) : BasicInformationViewModel(
    saveBasicInfoUseCase,
    hasTrialFeatureUseCase,
    pageTracker,
    uiConfigProvider
) {

    /**
     * Must be assigned before validateForm reaches submitForm, since reading it unset throws
     * UninitializedPropertyAccessException. Each null id in it becomes a null entry in the saved
     * CustomerGeneralPractice.
     */
    lateinit var customerGeneralPracticeIds: CustomerGeneralPracticeIds

    /**
     * False until the profile callback sets it, and it stays false after a UserNotFoundException;
     * while false, submitForm saves new basic info instead of updating.
     */
    private var isUpdateOnboarding = false

    private val getProfileRequestStatusMutable =
        MutableStateFlow<ProfileRequestStatus>(ProfileRequestStatus.Idle)
    val getProfileRequestStatus: StateFlow<ProfileRequestStatus> = getProfileRequestStatusMutable

    /**
     * Starts true so no error shows before the user types; the setter and validateForm overwrite
     * it.
     */
    val birthDateCorrectMutable = MutableStateFlow(true)
    val birthDateCorrect: StateFlow<Boolean> = birthDateCorrectMutable

    var birthDate: String = ""
        set(value) {
            // Validation runs before the value is stored, and the value is stored even when it
            // fails, so the flow shows the verdict while the field keeps whatever was typed.
            validateBirthDate(value)
            field = value
        }

    private val lastNameCorrectMutable = MutableStateFlow(true)
    val lastNameCorrect: StateFlow<Boolean> = lastNameCorrectMutable
    var lastName: String = ""
        set(value) {
            validateLastName(value)
            field = value
        }

    val bsnCorrectMutable = MutableStateFlow<ValidationResult>(ValidationResult.Valid)
    val bsnCorrect: StateFlow<ValidationResult> = bsnCorrectMutable

    var bsn: String = ""
        set(value) {
            validateBsn(value)
            field = value
        }

    val phoneCorrectMutable = MutableStateFlow<ValidationResult>(ValidationResult.Valid)
    val phoneCorrect: StateFlow<ValidationResult> = phoneCorrectMutable
    var phoneNumber: String = ""
        set(value) {
            validatePhone(value)
            field = value
        }

    val zipcodeCorrectMutable = MutableStateFlow<ValidationResult>(ValidationResult.Valid)
    val zipcodeCorrect: StateFlow<ValidationResult> = zipcodeCorrectMutable
    /**
     * Open, so a subclass may override this property and with it this validating setter.
     */
    open var zipCode: String = ""
        set(value) {
            validateZipcode(value)
            field = value
        }

    val houseNumberCorrectMutable = MutableStateFlow<ValidationResult>(ValidationResult.Valid)
    val houseNumberCorrect: StateFlow<ValidationResult> = houseNumberCorrectMutable
    var houseNumber: String = ""
        set(value) {
            validateHouseNumber(value)
            field = value
        }

    /**
     * A found profile marks this as an update. A UserNotFoundException is treated as a new user:
     * the status stays Idle, nothing is reported and isUpdateOnboarding stays false. Any other
     * error is shown and reported, and it still switches submit to the update path.
     */
    init {
        getUserProfileUseCase.invoke()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({ profile ->
                isUpdateOnboarding = true
                getProfileRequestStatusMutable.value = ProfileRequestStatus.Success(profile)
            }, { throwable ->
                if (throwable !is UserNotFoundException) {
                    getProfileRequestStatusMutable.value = ProfileRequestStatus.Error(throwable)
                    AppCenterUtils.reportException(throwable)
                    isUpdateOnboarding = true
                }
            })
            .addTo(disposables)
    }

    /**
     * Parses dd-MM-yyyy and returns the whole years between that day and today as text, dropping
     * months and days, so a date one day short of 20 years ago yields "19". A non-empty string in
     * another format makes LocalDate.parse throw DateTimeParseException, and a future date gives
     * zero or a negative count.
     */
    fun calculateAge(date: String): String {
        if (date.isNotEmpty()) {

            val timeHuman = DateTimeFormatter.ofPattern("dd-MM-yyyy")
            val dated = LocalDate.parse(date, timeHuman)
            val now = LocalDate.now()
            val age = Period.between(dated, now)

            return age.years.toString()
        }
        return "0"
    }

    /**
     * Empty and malformed numbers get different messages, so the screen can tell a missing BSN
     * from a wrong one. The result is both emitted and returned, which lets validateForm combine
     * it with the other checks.
     */
    fun validateBsn(bsn: String): ValidationResult {
        val result = if (bsn.isEmpty()) {
            ValidationResult.Invalid(R.string.confirm_id_bsn_required)
        } else {
            if (bsn.isValidBSNNumber()) {
                ValidationResult.Valid
            } else {
                ValidationResult.Invalid(R.string.confirm_id_bsn_incorrect)
            }
        }

        bsnCorrectMutable.tryEmit(result)
        return result
    }

    /**
     * Same shape as validateBsn: an empty value gives phone_required, and a value failing
     * isValidPhoneNumber gives phone_incorrect.
     */
    open fun validatePhone(phoneNumber: String): ValidationResult {
        val result = if (phoneNumber.isEmpty()) {
            ValidationResult.Invalid(R.string.phone_required)
        } else {
            if (phoneNumber.isValidPhoneNumber()) {
                ValidationResult.Valid
            } else {
                ValidationResult.Invalid(R.string.phone_incorrect)
            }
        }

        phoneCorrectMutable.tryEmit(result)
        return result
    }

    /**
     * The age is stored only when validateAge accepts it, so age in submitForm holds the
     * value from the last accepted date. An empty date is never correct, even if "0" were
     * accepted.
     */
    fun validateBirthDate(birthDate: String): Boolean {
        val notNullOrEmpty = birthDate.isNotEmpty()
        val currentAge = calculateAge(birthDate)
        val result = validateAge(currentAge)

        if (result) {
            age = currentAge
        }

        birthDateCorrectMutable.tryEmit(notNullOrEmpty && result)
        return notNullOrEmpty && result
    }

    /**
     * Any non-empty text passes, including text made only of spaces.
     */
    fun validateLastName(lastName: String): Boolean {
        val result = lastName.isNotEmpty()
        lastNameCorrectMutable.tryEmit(result)
        return result
    }

    /**
     * The branches are checked in order. When the inherited uiConfigProvider says no address is
     * needed, every zipcode is Valid, even an empty one. Otherwise an empty value gets the
     * required message before the format check runs, and a value failing isValidZipCode gets the
     * format message.
     */
    fun validateZipcode(zipcode: String): ValidationResult {
        val result = when {
            !uiConfigProvider.isAddressInfoNeeded -> ValidationResult.Valid
            zipcode.isEmpty() ||
                zipcode.filter { it.isWhitespace() }.length > 6 ->
                ValidationResult.Invalid(R.string.personal_info_postcode_required_error)
            !zipcode.isValidZipCode() ->
                ValidationResult.Invalid(R.string.personal_info_postcode_format_error)
            else -> ValidationResult.Valid
        }

        zipcodeCorrectMutable.tryEmit(result)
        return result
    }

    /**
     * Follows the same order as validateZipcode: Valid whenever no address is needed, then the
     * required check, then the format check.
     */
    fun validateHouseNumber(houseNumber: String): ValidationResult {
        val result = when {
            uiConfigProvider.isAddressInfoNeeded.not() -> ValidationResult.Valid
            houseNumber.isEmpty() -> ValidationResult.Invalid(R.string.personal_info_home_number_required_error)
            !houseNumber.isValidHouseNumber() -> ValidationResult.Invalid(R.string.personal_info_home_number_format_error)
            else -> ValidationResult.Valid
        }

        houseNumberCorrectMutable.tryEmit(result)
        return result
    }

    /**
     * Validates the values passed in, not the properties with validating setters, so the caller
     * must hand over the current texts. Nothing is returned; the outcome is visible only through
     * the flows and, when every check passes, through the request status that submitForm sets.
     */
    fun validateForm(
        firstName: String,
        lastName: String,
        birthDate: String,
        gender: String,
        bsn: String,
        zipCode: String,
        houseNumber: String,
        phoneNumber: String,
        privacyAccepted: Boolean,
        originType: OriginType,
        vacationType: VacationType?,
        practiceExtra1: String?,
        practiceExtra2: String?,
        practiceExtra3: String?
    ) {
        val firstNameCorrect = validateName(firstName)
        val lastNameCorrect = validateLastName(lastName)
        val genderCorrect = validateGender(gender)
        val privacyCorrect = privacyAccepted

        // This must run before submitForm, because it stores the age that BasicInfo reads through
        // age.
        val dateCorrect = validateBirthDate(birthDate)

        val phoneCorrect = validatePhone(phoneNumber)

        // For VACATION_OTHER no BSN is required, so any value counts as Valid, even an empty one.
        // A null vacationType still requires a BSN.
        val bsnCorrect = if (vacationType != VacationType.VACATION_OTHER) {
            validateBsn(bsn)
        } else {
            ValidationResult.Valid
        }

        val zipcodeCorrect = validateZipcode(zipCode)
        val houseNumberCorrect = validateHouseNumber(houseNumber)

        // Each field validator above already emitted its own result, and these lines set the same
        // values again. They also set the first name, gender and privacy flows from this method's
        // results.
        nameCorrectMutable.tryEmit(firstNameCorrect)
        lastNameCorrectMutable.tryEmit(lastNameCorrect)
        genderCorrectMutable.tryEmit(genderCorrect)
        privacyCorrectMutable.tryEmit(privacyCorrect)
        birthDateCorrectMutable.tryEmit(dateCorrect)
        bsnCorrectMutable.tryEmit(bsnCorrect)
        phoneCorrectMutable.tryEmit(phoneCorrect)
        zipcodeCorrectMutable.tryEmit(zipcodeCorrect)
        houseNumberCorrectMutable.tryEmit(houseNumberCorrect)
        // Submission happens only when every check passes; otherwise nothing is sent and the
        // request status is left unchanged.
        if (dateCorrect &&
            firstNameCorrect &&
            lastNameCorrect &&
            genderCorrect &&
            genderCorrect &&
            bsnCorrect is ValidationResult.Valid &&
            privacyAccepted &&
            phoneCorrect is ValidationResult.Valid &&
            zipcodeCorrect is ValidationResult.Valid &&
            houseNumberCorrect is ValidationResult.Valid
        ) {
            submitForm(
                firstName,
                lastName,
                birthDate,
                gender,
                bsn,
                phoneNumber,
                originType,
                vacationType,
                practiceExtra1,
                practiceExtra2,
                practiceExtra3,
                zipCode,
                houseNumber
            )
        }
    }

    private fun submitForm(
        firstName: String,
        lastName: String,
        birthDate: String,
        gender: String,
        bsn: String,
        phoneNumber: String,
        origin: OriginType,
        vacationType: VacationType?,
        practiceExtra1: String?,
        practiceExtra2: String?,
        practiceExtra3: String?,
        zipCode: String?,
        houseNumber: String?
    ) {
        // VACATION splits by vacationType: only VACATION_OTHER maps to VACATION_OTHER, while any
        // other value or null maps to VACATION_NL.
        val originDomain = when (origin) {
            OriginType.GP -> OriginTypeDomain.GP
            OriginType.GP_CENTER -> OriginTypeDomain.GP_CENTER
            OriginType.VACATION -> {
                if (vacationType == VacationType.VACATION_OTHER)
                    OriginTypeDomain.VACATION_OTHER
                else
                    OriginTypeDomain.VACATION_NL
            }
            OriginType.OTHERS -> OriginTypeDomain.OTHERS
            OriginType.UKRAINIAN -> OriginTypeDomain.UKRAINIAN
        }

        val practice = CustomerGeneralPractice(
            customerGeneralPracticeIds.generalPracticeCenter?.let { it.toGeneralCenter() },
            customerGeneralPracticeIds.generalPractice?.let { it.toGeneralPractice() },
            customerGeneralPracticeIds.generalPractitioner?.let { it.toGeneralPractitioner() },
            originDomain,
            practiceExtra1,
            practiceExtra2,
            practiceExtra3
        )

        // The age is taken as stored and is not recomputed from birthDate here.
        val info = BasicInfo(
            firstName,
            age = age,
            gender,
            customerGeneralPractice = practice,
            bsn = bsn,
            phoneNumber = phoneNumber,
            birthDate = birthDate,
            lastName = lastName,
            zipcode = zipCode,
            houseNumber = houseNumber
        )

        // Loading is set before subscribing, so observers see it before either result arrives.
        requestStatusMutable.value = OnboardingRequestStatus.Loading

        (if (isUpdateOnboarding) {
            // Both use cases take the same BasicInfo and firebaseToken, and isUpdateOnboarding
            // alone picks between them. A submit made before the profile request finishes
            // therefore takes the save path.
            updateUserOnboardingDataUseCase.invoke(info, firebaseToken)
        } else {
            saveBasicInfoUseCase.invoke(info, firebaseToken)
        }).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // On failure the status carries the throwable and the error is also reported. The
                // subscription is tied to the inherited disposables.
                requestStatusMutable.value = OnboardingRequestStatus.Success
            }, { throwable ->
                requestStatusMutable.value = OnboardingRequestStatus.Error(throwable)
                AppCenterUtils.reportException(throwable)
            })
            .addTo(disposables)
    }

    /**
     * These three converters copy id and name unchanged into the matching domain type.
     */
    private fun GpId.toGeneralPractice(): GeneralPractice {
        return GeneralPractice(
            id,
            name
        )
    }

    private fun GpId.toGeneralPractitioner(): GeneralPractitioner {
        return GeneralPractitioner(
            id,
            name
        )
    }

    private fun GpId.toGeneralCenter(): GeneralCenter {
        return GeneralCenter(
            id,
            name
        )
    }
}
