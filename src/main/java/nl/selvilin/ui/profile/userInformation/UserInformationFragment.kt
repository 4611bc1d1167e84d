/*
 * Shows a form for editing the user's name, age and gender. It fills the form when the view
 * model's profile request succeeds. Typed name and age are copied into the view model as the user
 * types. Submit reads the fields and passes them to the view model's validateForm. Validation
 * flows set or clear each field's error, and the save status flow drives the button's progress
 * state, error toasts and the return to the previous screen. All collectors are started in
 * onViewCreated, after binding has been assigned in onCreateView.
 */
package nl.selvilin.ui.profile.userInformation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentUserInformationFormBinding
import nl.selvilin.ui.onboarding.model.Gender
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.valueAsGender
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The class is open, and populateForm is open as well, so subclasses can change how a loaded
 * profile fills the form.
 */
open class UserInformationFragment : BaseLockableFragment() {

    private val viewModel: UserInformationViewModel by viewModel()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentUserInformationFormBinding
    private val uiConfigProvider by inject<UiConfigProvider>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment returns this root and the framework attaches
        // it to the container.
        binding = FragmentUserInformationFormBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPage(PageName.EDIT_BASIC_INFO)

        // Brings up a numeric keyboard, since age is entered as a number.
        binding.ageField.setInputType(InputType.TYPE_CLASS_NUMBER)

        binding.toolbarView.setOnLeftButtonAction {
            navigateBack()
        }

        observeFormValidation()
        binding.submitFormButton.setOnClickListener {
            hideSoftwareKeyboardIfNeeded()

            // The values are read from the fields at click time rather than from the
            // viewModel.name and viewModel.age properties kept in sync below.
            val name = binding.nameField.value.toString()
            val age = binding.ageField.value.toString()
            val gender = binding.genderField.valueAsGender().gender

            viewModel.validateForm(name, age, gender)
        }

        // Pushes each text change into the view model so its state follows the typing.
        binding.nameField.onTextChanged = { viewModel.name = it }
        binding.ageField.onTextChanged = { viewModel.age = it }

        observeOperationStatus()
    }

    fun observeOperationStatus() {
        launchScopeStarted {
            // Each flow gets its own child coroutine, because collect suspends for as long as its
            // flow keeps emitting, and a second collect placed after it would wait.
            launch { viewModel.saveRequestStatus.collect(::handleSaveRequestStatus) }
            launch { viewModel.getProfileRequestStatus.collect(::handlePopulateRequestStatus) }
        }
    }

    open fun populateForm(data: UserProfile) {
        binding.nameField.setValue(data.name)
        // A profile with no age shows an empty age field.
        binding.ageField.setValue(data.age ?: "")
        binding.genderField.setValue(mapGenderAsPresentation(data.gender))
    }

    /**
     * Turns the stored gender value into its localized label; any value other than the two known
     * genders gives an empty string, leaving the field blank.
     */
    fun mapGenderAsPresentation(gender: String) = when (gender) {
        Gender.MALE.gender -> resources.getString(R.string.man)
        Gender.FEMALE.gender -> resources.getString(R.string.woman)
        else -> ""
    }

    private fun handlePopulateRequestStatus(status: ProfileRequestStatus) {
        when (status) {
            ProfileRequestStatus.Idle -> {
                // no-op
            }
            is ProfileRequestStatus.Error -> {
                // A failed profile load only shows a toast and leaves the form as it is.
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }
            ProfileRequestStatus.Loading -> {
                // no-op
            }
            is ProfileRequestStatus.Success -> populateForm(status.data)
        }
    }

    fun handleSaveRequestStatus(status: OnboardingRequestStatus) {
        when (status) {
            OnboardingRequestStatus.Idle -> {
                // no-op
            }
            is OnboardingRequestStatus.Error -> {
                // Undoes the Loading state: removes the spinner, restores the label and re-enables
                // the button so the user can try again.
                binding.submitFormButton.hideProgress()
                binding.submitFormButton.text = getString(R.string.save_data_button)
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                binding.submitFormButton.isEnabled = true
            }
            OnboardingRequestStatus.Loading -> {
                // Clears the icon before the spinner is shown, and disables the button so no
                // second save can start while one is loading.
                binding.submitFormButton.icon = null
                binding.submitFormButton.showProgress {
                    progressColorRes = R.color.mi_text_color_on_primary
                    buttonTextRes = R.string.save_data_button
                }
                binding.submitFormButton.isEnabled = false
            }
            OnboardingRequestStatus.Success -> {
                binding.submitFormButton.isEnabled = true
                navigateBack()
            }
        }
    }

    private fun observeFormValidation() {
        launchScopeStarted {
            launch {
                viewModel.nameCorrect.collect {
                    if (it) {
                        binding.nameField.removeError()
                    } else {
                        binding.nameField.setError(resources.getString(R.string.name_field_error))
                    }
                }
            }
            launch {
                viewModel.ageCorrect.collect {
                    // Only Valid and Invalid change the field; any other result leaves its current
                    // error state untouched.
                    if (it is ValidationResult.Valid) {
                        binding.ageField.removeError()
                    } else if (it is ValidationResult.Invalid) {
                        // Formats the message with the minimum age as its argument, so a minimum
                        // of 18 inserts "18" into the text.
                        binding.ageField.setError(
                            getString(it.errorStringKey, uiConfigProvider.minRegistrationAge.toString())
                        )
                    }
                }
            }
            launch {
                viewModel.genderCorrect.collect {
                    if (it) {
                        binding.genderField.removeError()
                    } else {
                        binding.genderField.setError(resources.getString(R.string.gender_error))
                    }
                }
            }
        }
    }
}
