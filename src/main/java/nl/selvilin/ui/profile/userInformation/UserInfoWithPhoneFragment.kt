package nl.selvilin.ui.profile.userInformation

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.selvilin.domain.model.profile.UserProfile
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentUserInformationFormBinding
import nl.selvilin.ui.onboarding.views.FormInputField
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.valueAsGender

/**
 * The personal-information form for flavours where the phone number may be edited
 * (UiConfigProvider.isPhoneNumberEditingEnabled): the same form with a phone field, whose value is
 * validated and saved with the rest.
 */
class UserInfoWithPhoneFragment : UserInformationFragment() {

    // The same view model instance as the parent's: both are scoped to this fragment.
    private val phoneViewModel: UserInformationViewModel by viewModel()
    private lateinit var phoneField: FormInputField

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_medicoo_profile_form, container, false)
        binding = FragmentUserInformationFormBinding.bind(root)
        phoneField = root.findViewById(R.id.editPhoneField)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        phoneField.setInputType(InputType.TYPE_CLASS_PHONE)
        phoneField.onTextChanged = { phoneViewModel.phoneNumber = it }

        // Replaces the parent's submit so the phone number is sent along.
        binding.submitFormButton.setOnClickListener {
            hideSoftwareKeyboardIfNeeded()
            phoneViewModel.validateForm(
                name = binding.nameField.value.toString(),
                age = binding.ageField.value.toString(),
                gender = binding.genderField.valueAsGender().gender,
                phone = phoneField.value.toString()
            )
        }

        launchScopeStarted {
            launch {
                phoneViewModel.phoneCorrect.collect {
                    if (it is ValidationResult.Valid) {
                        phoneField.removeError()
                    } else if (it is ValidationResult.Invalid) {
                        phoneField.setError(getString(it.errorStringKey))
                    }
                }
            }
        }
    }

    override fun populateForm(data: UserProfile) {
        super.populateForm(data)
        phoneField.setValue(data.phoneNumber ?: "")
    }
}
