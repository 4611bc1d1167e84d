/*
 * Collects the basic registration details for onboarding and hands them to RegistrationViewModel
 * for validation and saving. The details are names, birth date, gender, BSN, phone, an optional
 * address and privacy consent. One coroutine is launched per field validity observer. A separate
 * collector of requestStatus drives the submit button's progress state and chooses between moving
 * to the next onboarding step, showing a cancel/continue dialog, or showing a toast. After the
 * first submit, text edits are pushed straight into the view model. handlePopulateRequestStatus
 * prefills the first name and gender from profile data.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.UserCOVCheckFailedException
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentRegistrationFormBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.VacationType
import nl.selvilin.ui.onboarding.model.Gender
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.ui.profile.userInformation.ProfileRequestStatus
import nl.selvilin.ui.utilities.CustomTabBuilder
import nl.selvilin.ui.utilities.DialogUtils
import nl.selvilin.ui.utilities.extensions.visibleIf
import nl.selvilin.ui.utilities.valueAsGender
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset

class RegistrationFormFragment : BaseLockableFragment() {

    val viewModel: RegistrationViewModel by viewModel()

    private val onboardingNavigationHandler by inject<OnboardingNavigationUtility>()

    val uiConfigProvider by inject<UiConfigProvider>()

    val args by navArgs<RegistrationFormFragmentArgs>()

    /**
     * Fixed to BASIC_FORM, so both the step counter and the next destination are worked out for
     * this form's position in the onboarding flow.
     */
    private val onboardingState = OnboardingState.BASIC_FORM

    /**
     * Set in onCreateView, so touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRegistrationFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRegistrationFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup below still runs after this navigation because there is no return, so the form is
        // fully wired even when the demo pager is shown first.
        if (onboardingNavigationHandler.shouldShowDemo()) {
            navigateSafe(R.id.demoFragmentPager)
        }

        viewModel.trackPage(PageName.BASIC_INFO)
        // Stored before any submit so the view model already has the practice ids when
        // validateForm runs.
        viewModel.customerGeneralPracticeIds = args.extraOnboardingInfo.customerGeneralPracticeIds

        binding.apply {
            // The back button is hidden when this step was reached with isSkipped set.
            previousButton.isVisible = !args.isSkipped

            zipcodeField.isVisible = uiConfigProvider.isAddressInfoNeeded
            homeNumberField.isVisible = uiConfigProvider.isAddressInfoNeeded

            stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
            // The handler's step number is offset by one for display, so a returned 2 shows as
            // step 3.
            stepsCounter.currentStep =
                onboardingNavigationHandler.getCurrentStepNumber(onboardingState) + 1

            // The BSN field is hidden for VACATION_OTHER, but its text is still read and sent on
            // submit.
            bsnField.isVisible =
                args.extraOnboardingInfo.vacationType != VacationType.VACATION_OTHER

            birthDateField.apply {
                // With TYPE_NULL no soft keyboard opens, so the date can only be entered through
                // the picker below.
                setInputType(InputType.TYPE_NULL)
                // A new picker is built on every click. Its end constraint is the current instant
                // in UTC millis, so no future date can be chosen, and it opens on today's UTC
                // date.
                onTextAreaClicked = {
                    val zonedDateTime = LocalDateTime.now()
                        .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                    val todayInMilli = zonedDateTime.toInstant().toEpochMilli()
                    val datePicker =
                        MaterialDatePicker.Builder.datePicker()
                            .setTitleText(R.string.birth_date_picker_title)
                            .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                            .setCalendarConstraints(
                                CalendarConstraints.Builder().setEnd(todayInMilli).build()
                            )
                            .build()

                    datePicker.show(parentFragmentManager, "datePicker")
                    // The selection is written as BIRTH_DATE_FORMAT text, the form the view model
                    // parses.
                    datePicker.addOnPositiveButtonClickListener(
                        BirthDateSelectionHandler(datePicker, this@RegistrationFormFragment)
                    )
                }
            }

            bsnField.apply {
                onInformationClicked = {
                    DialogUtils.createOkDialog(
                        requireContext(),
                        R.string.confirm_id_bsn_disclaimer_title,
                        R.string.confirm_id_bsn_disclaimer_body
                    ).show()
                }
                // Restricts the BSN keyboard to digits.
                setInputType(InputType.TYPE_CLASS_NUMBER)
            }

            phoneField.apply {
                setInputType(InputType.TYPE_CLASS_PHONE)
            }

            privacyLink.apply {
                val content = SpannableString(getString(R.string.privacy_link_label))
                // Underlines the whole label, from index 0 to its length.
                content.setSpan(UnderlineSpan(), 0, content.length, 0)
                text = content

                // The tap is tracked before the privacy statement opens in a custom tab tinted
                // with the tertiary action colour.
                setOnClickListener {
                    viewModel.trackEvent(EventKey.TermsAndServices)
                    CustomTabBuilder.openUrl(
                        requireContext(),
                        getString(R.string.privacy_statement_link),
                        ContextCompat.getColor(requireContext(), R.color.mi_tertiary_action)
                    )
                }
            }

            // Each validity observer runs in its own coroutine, started before any click handler
            // exists.
            observeFormValidation()

            submitFormButton.setOnClickListener {
                // The keyboard is hidden first, then every field is read as text, including fields
                // hidden by config, which give whatever text they hold.
                hideSoftwareKeyboardIfNeeded()

                val name = firstNameField.value.toString()
                val lastName = lastNameField.value.toString()
                val birthDate = birthDateField.value.toString()
                val gender = genderField.valueAsGender().gender
                val bsn = bsnField.value.toString()
                val phoneNumber = phoneField.value.toString()
                val checked = privacyCheckbox.isChecked

                // The origin and vacation values come from the navigation arguments, not from the
                // form.
                val originType = args.extraOnboardingInfo.originType
                val vacationType = args.extraOnboardingInfo.vacationType
                val vacationDestinationName = args.extraOnboardingInfo.vacationDestinationName

                val ukrainianRefugeeDestinationName =
                    args.extraOnboardingInfo.ukrainianRefugeeDestinationName
                val ukrainianRefugeeDestinationId =
                    args.extraOnboardingInfo.ukrainianRefugeeDestinationId

                val zipcode = zipcodeField.value.toString()
                val houseNumber = homeNumberField.value.toString()

                // The vacation destination name and the refugee destination name and id are passed
                // as practiceExtra1, practiceExtra2 and practiceExtra3 in that order.
                viewModel.validateForm(
                    firstName = name,
                    lastName = lastName,
                    birthDate = birthDate,
                    gender = gender,
                    bsn = bsn,
                    zipCode = zipcode,
                    houseNumber = houseNumber,
                    phoneNumber = phoneNumber,
                    privacyAccepted = checked,
                    originType = originType,
                    vacationType = vacationType,
                    practiceExtra1 = vacationDestinationName,
                    practiceExtra2 = ukrainianRefugeeDestinationName,
                    practiceExtra3 = ukrainianRefugeeDestinationId,
                )

                // Runs on every click, but each listener is assigned rather than added, so
                // repeated submits replace the lambdas instead of stacking them.
                listenToFormChanges()
            }

            previousButton.setOnClickListener {
                navigateBack()
            }

            // The privacy error is shown while the box is unchecked and hidden once it is checked.
            privacyCheckbox.setOnCheckedChangeListener { _, isChecked ->
                privacyError.visibleIf(!isChecked)
            }
        }

        hideSoftwareKeyboardIfNeeded()

        // collectLatest cancels a still-suspended handleSaveRequestStatus when a newer status
        // arrives, so a stale Success cannot navigate after a later status.
        launchScopeStarted {
            launch {
                viewModel.requestStatus.collectLatest {
                    handleSaveRequestStatus(it)
                }
            }
        }
    }

    /**
     * Mirrors live edits of the text fields into the view model. Birth date and gender are not
     * included and only reach it through validateForm.
     */
    fun listenToFormChanges() {
        binding.firstNameField.onTextChanged = {
            viewModel.name = it
        }

        binding.lastNameField.onTextChanged = {
            viewModel.lastName = it
        }

        binding.bsnField.onTextChanged = {
            viewModel.bsn = it
        }

        binding.phoneField.onTextChanged = {
            viewModel.phoneNumber = it
        }

        binding.zipcodeField.onTextChanged = { viewModel.zipCode = it }

        binding.homeNumberField.onTextChanged = { viewModel.houseNumber = it }
    }

    suspend fun handleSaveRequestStatus(requestStatus: OnboardingRequestStatus) {
        // Every status except Loading restores the button's label to "next", which clears any
        // progress left from a prior Loading.
        if (requestStatus !is OnboardingRequestStatus.Loading) binding.submitFormButton.hideProgress(
            getString(R.string.next)
        )

        when (requestStatus) {
            OnboardingRequestStatus.Idle -> Unit

            OnboardingRequestStatus.Loading -> {
                // The icon is cleared so the progress indicator takes its place.
                binding.submitFormButton.icon = null

                binding.submitFormButton.showProgress {
                    progressColor = Color.WHITE
                }

                // The button stays disabled until a later status re-enables it, which blocks a
                // second submit while the save runs.
                binding.submitFormButton.isEnabled = false
            }

            OnboardingRequestStatus.Success -> {
                binding.submitFormButton.isEnabled = true

                // The suspending call returns the next destination, which is converted to an Int
                // destination id. The nav options depend on the destination currently shown.
                val nextStep = onboardingNavigationHandler.proceedToNextStepAsync(onboardingState)
                    .toInt()

                navigateSafe(
                    nextStep,
                    navOptions = onboardingNavigationHandler.getNavigationOptions(
                        findNavController().currentDestination
                    )
                )
            }

            is OnboardingRequestStatus.Error -> {
                binding.submitFormButton.isEnabled = true

                // A COV check failure leads to a cancel/continue dialog whose message is formatted
                // with the app name. Any other error only shows a short toast.
                when (requestStatus.error) {
                    is UserCOVCheckFailedException -> {
                        val title = getString(R.string.cov_error_title)
                        val message =
                            getString(R.string.cov_error_message, getString(R.string.app_name))
                        navigateSafe(
                            RegistrationFormFragmentDirections.actionRegistrationFormFragmentToCancelContinueDialogFragment(
                                title,
                                message,
                                false,
                            )
                        )
                    }

                    else -> Toast.makeText(
                        requireContext(),
                        getString(R.string.something_wrong),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Ten observers are launched, one per validated field plus one for the profile request status,
     * each given this fragment.
     */
    private fun observeFormValidation() {
        launchScopeStarted {
            launch { NameCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { LastNameCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { GenderCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { BsnCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { BirthDateCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { PhoneCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { ZipcodeCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { HouseNumberCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { PrivacyCorrectObserver(this@RegistrationFormFragment).observe() }
            launch { ProfileRequestStatusObserver(this@RegistrationFormFragment).observe() }
        }
    }

    /**
     * Idle and Loading change nothing, Error shows a toast, and Success prefills only the first
     * name and gender. The last name and other fields are left as they are.
     */
    fun handlePopulateRequestStatus(requestStatus: ProfileRequestStatus) {
        when (requestStatus) {
            is ProfileRequestStatus.Idle -> Unit

            is ProfileRequestStatus.Loading -> Unit

            is ProfileRequestStatus.Error -> {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }

            is ProfileRequestStatus.Success -> {
                binding.firstNameField.setValue(requestStatus.data.name)

                binding.genderField.setValue(
                    kotlin.run {
                        // The stored gender code is matched against Gender.MALE and Gender.FEMALE
                        // and shown as the localized label. Any other code, including null, sets
                        // an empty value.
                        if (requestStatus.data.gender == Gender.MALE.gender) {
                            resources.getString(R.string.man)
                        } else if (requestStatus.data.gender == Gender.FEMALE.gender) {
                            resources.getString(R.string.woman)
                        } else ""
                    }
                )
            }
        }
    }
}
