/*
 * Validates the fields of a basic-information onboarding form and saves them, exposing each
 * field's validity and the request's progress as StateFlows for the UI to observe. A token is
 * fetched in the background at construction and stored for later use. Assigning name, lastname or
 * age runs that field's validator immediately. validateForm checks only the fields enabled in the
 * UI config, records an analytics event, and calls submitForm when every check passes. submitForm
 * moves requestStatus from Idle to Loading and then to Success or Error.
 */
package nl.selvilin.ui.onboarding.basicInformation

import com.zenrelia.innolib.utils.AppCenterUtils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import nl.selvilin.analytics.PageTracker
import nl.selvilin.config.OnboardingFields
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.profile.BasicInfo
import nl.selvilin.domain.usecase.onboarding.SaveBasicInfoUseCase
import nl.selvilin.domain.usecase.trial.HasTrialFeatureUseCase
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.onboarding.model.Gender
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.util.FirebaseUtils

/**
 * PageTracker calls are delegated to pageTracker, which is where trackEvent in validateForm comes
 * from.
 */
open class BasicInformationViewModel constructor(
    private val saveBasicInfoUseCase: SaveBasicInfoUseCase,
    private val hasTrialFeatureUseCase: HasTrialFeatureUseCase,
    private val pageTracker: PageTracker,
    val uiConfigProvider: UiConfigProvider
) : BaseViewModel(), PageTracker by pageTracker {

    /**
     * Holds null until the token request succeeds, or after it fails; submitForm sends whatever
     * value is here at the moment it runs.
     */
    var firebaseToken: String? = null

    /*
     * Currently always true.
     */
    open val isRegistrationForMyself = true

    val nameCorrectMutable = MutableStateFlow(true)

    val nameCorrect: StateFlow<Boolean> = nameCorrectMutable

    /**
     * The validator runs before the value is stored, and the value is kept even when it is
     * invalid, so nameCorrect updates on every keystroke.
     */
    var name: String = ""
        set(value) {
            validateName(value)
            field = value
        }

    val lastnameCorrectMutable = MutableStateFlow(true)

    val lastnameCorrect: StateFlow<Boolean> = lastnameCorrectMutable

    var lastname: String = ""
        set(value) {
            validateLastname(value)
            field = value
        }

    /**
     * Pairs the validity flag with the string resource of the error to show, or null when the
     * value is valid.
     */
    private val ageCorrectMutable = MutableStateFlow<Pair<Boolean, Int?>>(true to null)

    val ageCorrect: StateFlow<Pair<Boolean, Int?>> = ageCorrectMutable

    var age: String = ""
        set(value) {
            validateAge(value)
            field = value
        }

    val genderCorrectMutable = MutableStateFlow(true)

    val genderCorrect: StateFlow<Boolean> = genderCorrectMutable

    private val insuredCorrectMutable = MutableStateFlow(true)

    val insuredCorrect: StateFlow<Boolean> = insuredCorrectMutable

    val privacyCorrectMutable = MutableStateFlow(true)

    val privacyCorrect: StateFlow<Boolean> = privacyCorrectMutable

    /**
     * Starts as Idle, becomes Loading when a submit begins, and ends as Success or Error when the
     * save completes.
     */
    val requestStatusMutable =
        MutableStateFlow<OnboardingRequestStatus>(OnboardingRequestStatus.Idle)

    val requestStatus: StateFlow<OnboardingRequestStatus> = requestStatusMutable

    init {
        getFirebaseToken()
    }

    /**
     * The token is fetched on the io scheduler and stored on the main thread; the subscription
     * lives in disposables.
     */
    fun getFirebaseToken() {
        FirebaseUtils.getFirebaseToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ firebaseToken = it }, { firebaseToken = null })
            .addTo(disposables)
    }

    fun validateForm(
        name: String,
        lastname: String?,
        age: String,
        gender: String,
        insured: Boolean?,
        privacyAccepted: Boolean
    ) {
        // Any field missing from the configured set counts as valid, so a form without SURNAME
        // never rejects a null lastname.
        val fields = uiConfigProvider.onboardingFields
        val isNameValid = when {
            fields.contains(OnboardingFields.NAME) -> validateName(name)
            else -> true
        }
        val isLastnameValid = when {
            // A null lastname is checked as an empty string, so it fails whenever SURNAME is
            // configured.
            fields.contains(OnboardingFields.SURNAME) -> validateLastname(lastname ?: "")
            else -> true
        }
        val isAgeValid = when {
            fields.contains(OnboardingFields.AGE) -> validateAge(age)
            else -> true
        }
        val isGenderValid = when {
            fields.contains(OnboardingFields.GENDER) -> validateGender(gender)
            else -> true
        }
        val isInsuredValid = when {
            fields.contains(OnboardingFields.INSURANCE) -> insured != null
            else -> true
        }

        // These three flows are emitted here because, unlike name, lastname and age, they have no
        // setter that validates them.
        genderCorrectMutable.tryEmit(isGenderValid)
        insuredCorrectMutable.tryEmit(isInsuredValid)
        privacyCorrectMutable.tryEmit(privacyAccepted)

        val formValid =
            isAgeValid && isNameValid && isLastnameValid && isGenderValid && isGenderValid && isInsuredValid && privacyAccepted
        // The analytics event is tracked before submission starts, so it records the validation
        // result rather than the save result.
        if (formValid) {
            trackEvent(EventKey.RegistrationContinueSuccess)
            submitForm(name, lastname, age, gender, insured)
        } else {
            trackEvent(EventKey.RegistrationContinueFailed)
        }
    }

    fun hasTrialFeature(): Boolean = hasTrialFeatureUseCase.invoke()

    fun submitForm(
        name: String,
        lastname: String?,
        age: String,
        gender: String,
        insured: Boolean?
    ) {
        // Set synchronously, so observers see Loading before the background save starts.
        requestStatusMutable.value = OnboardingRequestStatus.Loading
        val basicInfo = BasicInfo(
            name = name,
            age = age,
            gender = gender,
            isInsured = insured,
            lastName = lastname
        )
        saveBasicInfoUseCase.invoke(basicInfo, firebaseToken)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { requestStatusMutable.value = OnboardingRequestStatus.Success },
                { throwable ->
                    requestStatusMutable.value = OnboardingRequestStatus.Error(throwable)
                    // Besides being exposed through requestStatus, the failure is also reported to
                    // AppCenter.
                    AppCenterUtils.reportException(throwable)
                }
            )
            .addTo(disposables)
    }

    fun validateName(value: String): Boolean {
        // Only emptiness is checked, so a whitespace-only name such as " " is accepted.
        val isNameValid = value.isNotEmpty()
        nameCorrectMutable.tryEmit(isNameValid)
        return isNameValid
    }

    fun validateLastname(value: String): Boolean {
        val isLastnameValid = value.isNotEmpty()
        lastnameCorrectMutable.tryEmit(isLastnameValid)
        return isLastnameValid
    }

    fun validateAge(value: String): Boolean {
        val ageValid = when {
            // An empty value is rejected whether or not the registration is for the user
            // themselves.
            value.isEmpty() -> false to R.string.age_field_error
            isRegistrationForMyself -> when {
                // Non-empty input that does not parse as an Int gets age_field_error. Valid
                // ages run from minRegistrationAge to 100 inclusive: with a minimum of 16, ages 16
                // and 100 pass, while 15 and 101 get age_over_limit_error.
                value.toIntOrNull() == null -> false to R.string.age_field_error
                // The toInt call here cannot throw, because the branch above has already caught
                // input that does not parse.
                value.toInt().run { this > 100 || this < uiConfigProvider.minRegistrationAge } ->
                    false to R.string.age_over_limit_error
                else -> true to null
            }
            else -> true to null
        }
        // tryEmit on a MutableStateFlow always succeeds, so the new pair replaces the previous
        // one.
        ageCorrectMutable.tryEmit(ageValid)
        return ageValid.first
    }

    fun validateGender(value: String): Boolean {
        // Only Gender.OTHER's value is rejected; any other string passes, including an empty one.
        val isGenderValid = value != Gender.OTHER.gender
        genderCorrectMutable.tryEmit(isGenderValid)
        return isGenderValid
    }

    companion object
}
