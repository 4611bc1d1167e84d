/*
 * Backs a profile edit form: it loads the current user profile once at construction, validates the
 * name, age, gender and phone inputs, and sends an update when all checks pass. Each validator
 * writes its verdict to a StateFlow that the screen can observe. The load result and the save
 * result each go to their own request-status flow. validateForm falls back to the loaded profile
 * for age and phone when they are passed as null, so it relies on the load having already
 * succeeded. Page-tracking calls are forwarded to the injected PageTracker.
 */
package nl.selvilin.ui.profile.userInformation

import com.zenrelia.innolib.utils.AppCenterUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.selvilin.analytics.PageTracker
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.domain.usecase.profile.GetUserProfileUseCase
import nl.selvilin.domain.usecase.profile.UpdateUserInfoUseCase
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseViewModel
import nl.selvilin.ui.onboarding.model.Gender
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.extensions.isValidPhoneNumber

class UserInformationViewModel(
    getUserProfileUseCase: GetUserProfileUseCase,
    private val updateUserInfoUseCase: UpdateUserInfoUseCase,
    pageTracker: PageTracker,
    private val uiConfigProvider: UiConfigProvider,
) : BaseViewModel(), PageTracker by pageTracker {
    /**
     * Set only in the load success callback, so reading it before the profile has arrived throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentUserProfile: UserProfile

    private val _nameCorrect = MutableStateFlow(value = true)
    val nameCorrect = _nameCorrect.asStateFlow()
    /**
     * Setting a value runs the validator on the new value first, so nameCorrect updates on every
     * edit; the age and phone setters below work the same way.
     */
    var name: String = ""
        set(value) {
            validateName(value)
            field = value
        }

    private val _ageCorrect = MutableStateFlow<ValidationResult>(ValidationResult.Valid)
    val ageCorrect = _ageCorrect.asStateFlow()
    var age: String = ""
        set(value) {
            validateAge(value)
            field = value
        }

    private val _genderCorrect = MutableStateFlow(value = true)
    val genderCorrect = _genderCorrect.asStateFlow()

    private val _phoneCorrect = MutableStateFlow<ValidationResult>(ValidationResult.Valid)
    val phoneCorrect = _phoneCorrect.asStateFlow()
    var phoneNumber: String = ""
        set(value) {
            validatePhoneNumber(value)
            field = value
        }

    private val _saveRequestStatus = MutableStateFlow<OnboardingRequestStatus>(OnboardingRequestStatus.Idle)
    val saveRequestStatus = _saveRequestStatus.asStateFlow()

    private val _getProfileRequestStatus = MutableStateFlow<ProfileRequestStatus>(ProfileRequestStatus.Idle)
    val getProfileRequestStatus = _getProfileRequestStatus.asStateFlow()

    init {
        // The profile is fetched on the io scheduler and delivered on the main thread, so the
        // state flows are written on main. The subscription goes into disposables and is cleared
        // together with the view model.
        getUserProfileUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { userProfile ->
                    _getProfileRequestStatus.value = ProfileRequestStatus.Success(data = userProfile)
                    currentUserProfile = userProfile
                },
                { error ->
                    _getProfileRequestStatus.value = ProfileRequestStatus.Error(error = error)
                    AppCenterUtils.reportException(error)
                }
            )
            .addTo(disposables)
    }

    fun validateForm(name: String, age: String? = null, gender: String, email: String? = null, phone: String? = null) {
        // A null argument means the stored value is kept. If the stored age is also null, it is
        // checked as "" and fails validation.
        val ageToCheck = age ?: currentUserProfile.age
        val nameValid = validateName(name)
        val ageValid = validateAge(ageToCheck ?: "")
        val genderValid = validateGender(gender)
        val phoneToCheck = phone ?: currentUserProfile.phoneNumber
        // When phone editing is off, the check short-circuits: validatePhoneNumber is not called
        // and phoneCorrect keeps its last value.
        val phoneValid = !uiConfigProvider.isPhoneNumberEditingEnabled || validatePhoneNumber(phoneToCheck)

        // The name, age and gender validators have all run and emitted before this test, so every
        // one of their field errors shows at once, not just the first.
        if (ageValid && nameValid && genderValid && genderValid && phoneValid) {
            submitForm(name, ageToCheck, gender, email, phoneToCheck)
        }
    }

    fun submitForm(name: String, age: String?, gender: String, email: String?, phone: String?) {
        // Loading is published before the update is subscribed, so the screen sees it before
        // either Success or Error.
        _saveRequestStatus.value = OnboardingRequestStatus.Loading
        // The profile is built only from the arguments; an email passed as null stays null here
        // rather than taking the loaded value.
        val userProfile = UserProfile(
            name = name,
            age = age,
            gender = gender,
            email = email,
            phoneNumber = phone,
        )

        updateUserInfoUseCase(userProfile)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    _saveRequestStatus.value = OnboardingRequestStatus.Success
                },
                { error ->
                    _saveRequestStatus.value = OnboardingRequestStatus.Error(error)
                }
            )
            .addTo(disposables)
    }

    private fun validateName(value: String): Boolean {
        // Only emptiness is checked, so a name made of spaces passes.
        val valid = value.isNotEmpty()
        // tryEmit on a MutableStateFlow always succeeds, so its result is ignored.
        _nameCorrect.tryEmit(valid)
        return valid
    }

    private fun validateAge(value: String): Boolean {
        // Valid ages run from minRegistrationAge to 100 inclusive. For example, "abc" fails
        // toIntOrNull and gets age_field_error, while "101" and any number below the configured
        // minimum both get age_over_limit_error.
        val result = when {
            value.isEmpty() -> ValidationResult.Invalid(R.string.age_field_error)
            value.toIntOrNull() == null -> ValidationResult.Invalid(R.string.age_field_error)
            value.toInt() > 100 || value.toInt() < uiConfigProvider.minRegistrationAge ->
                ValidationResult.Invalid(R.string.age_over_limit_error)
            else -> ValidationResult.Valid
        }

        _ageCorrect.tryEmit(result)
        return result is ValidationResult.Valid
    }

    private fun validateGender(value: String): Boolean {
        // Any value other than the one held by Gender.OTHER counts as valid, including an empty
        // string.
        val valid = value != Gender.OTHER.gender
        _genderCorrect.tryEmit(valid)
        return valid
    }

    /**
     * Public, unlike the other validators, and it accepts null. Null or "" yields phone_required;
     * otherwise the isValidPhoneNumber extension decides between Valid and phone_incorrect.
     */
    fun validatePhoneNumber(value: String?): Boolean {
        val result = when {
            value.isNullOrEmpty() -> ValidationResult.Invalid(R.string.phone_required)
            value.isValidPhoneNumber() -> ValidationResult.Valid
            else -> ValidationResult.Invalid(R.string.phone_incorrect)
        }

        _phoneCorrect.tryEmit(result)
        return result is ValidationResult.Valid
    }
}
