/*
 * Shows the onboarding form for basic personal details and turns the view model's results into
 * field errors, button states and navigation. Fields that the UI config does not list are hidden.
 * Each edit is copied into the view model, and pressing submit passes the current field values to
 * validateForm. The view model sends back one correctness flow per field, which
 * observeFormValidation collects, plus a requestStatus flow. That status flow drives the button
 * spinner and, on Success, navigation to the next onboarding step. The submit label depends on
 * isLastStep, so it is refreshed at setup and whenever the insured answer changes.
 */
package nl.selvilin.ui.onboarding.basicInformation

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

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.zenrelia.innolib.utils.navigateSafe

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.selvilin.analytics.PageName
import nl.selvilin.config.OnboardingFields
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentBasicInformationFormBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus
import nl.selvilin.ui.utilities.CustomTabBuilder
import nl.selvilin.ui.utilities.valueAsBoolean
import nl.selvilin.ui.utilities.valueAsGender

/**
 * Form screen for the basic-information step, built on BaseLockableFragment and reached through
 * the onboarding navigation graph.
 */
class BasicInformationFormFragment : BaseLockableFragment() {

    /**
     * Supplies the demo check, the step counter values, the next destination and the navigation
     * options for leaving this screen.
     */
    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()
    val viewModel: BasicInformationViewModel by viewModel()

    private val configProvider: UiConfigProvider by inject()

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBasicInformationFormBinding

    /**
     * Tells the navigation handler which step this screen is, both for the step counter and for
     * choosing the next destination.
     */
    val onboardingState = OnboardingState.BASIC_FORM

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentBasicInformationFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Redirects to the demo pager first, but setup below still runs, so the form is ready if
        // the user comes back.
        if (onboardingNavigationHandler.shouldShowDemo()) {
            navigateSafe(R.id.demoFragmentPager)
        }

        viewModel.trackPage(PageName.BASIC_INFO)

        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(onboardingState))
        initOnboardingFields()
        binding.insuredField.setTitle(resources.getString(R.string.insured_title, configProvider.insuranceName))
        if (configProvider.shouldShowOnboardingFormDisclaimer) {
            binding.insuredField.setSecondOptionDisclaimer()
        }
        // Brings up a numeric keyboard, and the age text listener below adds a stricter check.
        binding.ageField.setInputType(InputType.TYPE_CLASS_NUMBER)

        val spanAbleText = SpannableString(getString(R.string.privacy_link_label))
        // Underlines the whole label, from index 0 to its length, so it reads as a link.
        spanAbleText.setSpan(UnderlineSpan(), 0, spanAbleText.length, 0)
        binding.privacyLink.text = spanAbleText
        binding.privacyLink.setOnClickListener {
            viewModel.trackEvent(EventKey.TermsAndServices)
            CustomTabBuilder.openUrl(requireContext(), getString(R.string.privacy_statement_link), ContextCompat.getColor(requireContext(), R.color.mi_tertiary_action))
        }

        // Starts collecting validation results before the submit listener is attached, so errors
        // from the first validateForm call are shown.
        observeFormValidation()
        // No insured answer exists yet, and valueAsBoolean's null is read as false, so at first
        // the label depends only on the trial feature.
        refreshSubmitButtonText()
        binding.submitFormButton.setOnClickListener {
            hideSoftwareKeyboardIfNeeded()
            // Reads values straight from the fields when the button is pressed, including hidden
            // ones, instead of using the name, lastname and age copied into the view model.
            viewModel.validateForm(
                binding.nameField.value.toString(),
                binding.lastnameField.value.toString(),
                binding.ageField.value.toString(),
                binding.genderField.valueAsGender().gender,
                binding.insuredField.valueAsBoolean(),
                binding.privacyCheckbox.isChecked
            )
        }

        // Changing the insured answer can change whether this is the last step, so the label is
        // recomputed.
        binding.insuredField.onCheckedChangeListener = {
            refreshSubmitButtonText()
        }

        binding.nameField.onTextChanged = { viewModel.name = it }
        binding.lastnameField.onTextChanged = { viewModel.lastname = it }
        // Empty input is passed on so the age can be cleared. Text must otherwise start with 1–9
        // followed only by digits: "25" is stored, while "05" or "2a" clears the field and skips
        // the assignment in that branch.
        binding.ageField.onTextChanged = {
            if (it.isEmpty()) viewModel.age = it else if (!it.matches("^[1-9][0-9]*$".toRegex()))
                binding.ageField.setValue("") else viewModel.age = it
        }
        // Shows or hides the privacy error as soon as the box is toggled, without waiting for
        // validation.
        binding.privacyCheckbox.setOnCheckedChangeListener { _, isChecked ->
            binding.privacyError.isVisible = !isChecked
        }

        hideSoftwareKeyboardIfNeeded()
        // Status updates from the save request drive the button state and navigation in
        // handleSaveRequestStatus.
        launchScopeStarted {
            launch { viewModel.requestStatus.collect { handleSaveRequestStatus(it) } }
        }
    }

    /**
     * Only controls visibility, and hidden fields are still read and passed on when the form is
     * submitted.
     */
    fun initOnboardingFields() {
        binding.nameField.isVisible = configProvider.onboardingFields.contains(OnboardingFields.NAME)
        binding.lastnameField.isVisible = configProvider.onboardingFields.contains(OnboardingFields.SURNAME)
        binding.genderField.isVisible = configProvider.onboardingFields.contains(OnboardingFields.GENDER)
        binding.ageField.isVisible = configProvider.onboardingFields.contains(OnboardingFields.AGE)
        binding.insuredField.isVisible = configProvider.onboardingFields.contains(OnboardingFields.INSURANCE)
    }

    /**
     * An unanswered insured field counts as not insured. Insured gives true, and so does having no
     * trial feature. Not insured with a trial feature gives false, so the button reads "next".
     */
    fun isLastStep(): Boolean {
        val isInsured = binding.insuredField.valueAsBoolean() ?: false
        val hasTrialFeature = viewModel.hasTrialFeature()
        return isInsured || !hasTrialFeature
    }

    fun refreshSubmitButtonText() {
        val submitButtonText = if (isLastStep()) {
            R.string.submit_button_last_step
        } else {
            R.string.next
        }
        binding.submitFormButton.text = getString(submitButtonText)
    }

    suspend fun handleSaveRequestStatus(status: OnboardingRequestStatus) {
        // Every status other than Loading removes the spinner, including Idle. The button label is
        // then reset to the text that fits the current insured answer.
        if (status !is OnboardingRequestStatus.Loading) {
            binding.submitFormButton.hideProgress(
                getString(if (isLastStep()) R.string.submit_button_last_step else R.string.next)
            )
        }
        when (status) {
            OnboardingRequestStatus.Idle -> {
                // NOOP
            }

            // Clears the icon so only the spinner shows, and disables the button so the form
            // cannot be sent again while the request runs.
            OnboardingRequestStatus.Loading -> {
                binding.submitFormButton.icon = null
                binding.submitFormButton.showProgress {
                    progressColorRes = R.color.mi_text_color_on_primary
                    buttonTextRes = R.string.submit_button_last_step
                }
                binding.submitFormButton.isEnabled = false
            }

            is OnboardingRequestStatus.Error -> {
                // Turns the button back on so the user can retry. Entered values stay in the
                // fields.
                binding.submitFormButton.isEnabled = true
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }

            OnboardingRequestStatus.Success -> {
                binding.submitFormButton.isEnabled = true

                // The next destination is resolved from this screen's state, and the nav options
                // are built from the current destination.
                val nextDestination = onboardingNavigationHandler.proceedToNextStepAsync(onboardingState)

                navigateSafe(
                    nextDestination,
                    navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination),
                )
            }
        }
    }

    /**
     * Each flow is collected in its own coroutine, so updates for one field never wait on another.
     */
    private fun observeFormValidation() {
        launchScopeStarted {
            launch {
                viewModel.nameCorrect.collect { nameCorrect ->
                    if (nameCorrect) {
                        binding.nameField.removeError()
                    } else {
                        binding.nameField.setError(resources.getString(R.string.name_field_error))
                    }
                }
            }
            launch {
                viewModel.lastnameCorrect.collect { lastnameCorrect ->
                    if (lastnameCorrect) {
                        binding.lastnameField.removeError()
                    } else {
                        binding.lastnameField.setError(resources.getString(R.string.confirm_id_lastname_required))
                    }
                }
            }
            launch {
                // When correct is false, errorStringId must be non-null or the !! throws. The
                // string is filled in with the configured minimum registration age.
                viewModel.ageCorrect.collect { (correct, errorStringId) ->
                    if (correct) {
                        binding.ageField.removeError()
                    } else {
                        binding.ageField.setError(getString(errorStringId!!, configProvider.minRegistrationAge.toString()))
                    }
                }
            }
            launch {
                viewModel.genderCorrect.collect { correct ->
                    if (correct) {
                        binding.genderField.removeError()
                    } else {
                        binding.genderField.setError(resources.getString(R.string.gender_error))
                    }
                }
            }
            launch {
                viewModel.insuredCorrect.collect { insuredCorrect ->
                    if (insuredCorrect) {
                        binding.insuredField.removeError()
                    } else {
                        binding.insuredField.setError(resources.getString(R.string.insured_error, configProvider.insuranceName))
                    }
                }
            }
            launch {
                // Shows the same error view as the checkbox listener, driven here by the view
                // model's validation result.
                viewModel.privacyCorrect.collect { correct ->
                    binding.privacyError.isVisible = !correct
                }
            }
        }
    }

    companion object
}
