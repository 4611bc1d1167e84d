/*
 * Shows the biometric-unlock choice in one of three modes given by the `viewType` navigation
 * argument: SETTING as an onboarding step, CHANGING as a settings edit, and MIGRATION, which
 * forwards to the demo pager as soon as the view is created. The Yes button or the toggle reads
 * the device state through `bioAuthState`, then either opens a strong-biometric prompt or records
 * a pending choice. A successful prompt calls `enableBioAuth(true)`, and No calls
 * `enableBioAuth(false)`. Every value collected from `viewModel.isBioUpdated` triggers the
 * navigation for the current mode.
 */
package nl.selvilin.ui.onboarding.pincode.bioAuth

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentBioAuthBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.utilities.extensions.visibleIf
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BioAuthFragment : BaseBioAuthFragment() {

    /**
     * Assigned in `onCreateView`; any access before that throws.
     */
    private lateinit var binding: FragmentBioAuthBinding
    val viewModel by viewModel<BioViewModel>()
    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()
    /**
     * Fixed onboarding position, used both for the step counter and as the state
     * `navigateToNextStep` proceeds from.
     */
    private val onboardingState = OnboardingState.PINCODE
    val args: BioAuthFragmentArgs by navArgs()
    private val configProvider: UiConfigProvider by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentBioAuthBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to `viewLifecycleOwner`, so the callback is dropped with the view; in MIGRATION,
        // back continues onboarding instead of popping, and a coroutine is needed because
        // `navigateAfterMigration` suspends.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (args.viewType == BioViewType.MIGRATION) {
                    viewLifecycleOwner.lifecycleScope.launch { navigateAfterMigration() }
                } else {
                    findNavController().navigateUp()
                }
            }
        })

        // The description appears in every mode except CHANGING, and the toolbar appears only in
        // CHANGING.
        binding.bioAuthDescription.visibleIf(args.viewType != BioViewType.CHANGING, true)
        binding.toolbarView.visibleIf(args.viewType == BioViewType.CHANGING, true)
        binding.toolbarView.setOnLeftButtonAction { navigateBack() }
        binding.bioAuthIcon.setImageResource(configProvider.pincodeIcon)

        when (args.viewType) {
            BioViewType.SETTING -> {
                viewModel.trackPage(PageName.BIOMETRIC)
                // Builds the counter from the total step count, then marks the step that matches
                // PINCODE.
                binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
                binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(onboardingState))
            }
            BioViewType.CHANGING -> {
                viewModel.trackPage(PageName.EDIT_BIOMETRIC)
                // CHANGING swaps the Yes/No choice for the toggle plus a Save button; INVISIBLE
                // hides No but keeps its layout space.
                binding.changeBioButton.visibility = View.VISIBLE
                binding.changeBioDivider.visibility = View.VISIBLE
                binding.yesButton.text = getString(R.string.save)
                binding.noButton.visibility = View.INVISIBLE
            }
            BioViewType.MIGRATION -> {
                binding.toolbarView.visibility = View.GONE
                // Migration leaves for the demo pager right away with `isMigration = true`, so
                // this screen's buttons are not the path forward here.
                navigateSafe(BioAuthFragmentDirections.actionBioAuthFragmentToDemoFragmentPager(isMigration = true))
            }
        }

        launchScopeStarted {
            // The emitted value is ignored; each emission only selects the navigation for the
            // mode.
            viewModel.isBioUpdated.collect {
                when (args.viewType) {
                    BioViewType.SETTING -> navigateToNextStep()
                    BioViewType.MIGRATION -> navigateAfterMigration()
                    BioViewType.CHANGING -> navigateBack()
                }
            }
        }

        setupBioAuth()
        hideSoftwareKeyboardIfNeeded()
    }

    /**
     * Starts from the user's stored state rather than PINCODE, so migrating users resume wherever
     * they are.
     */
    suspend fun navigateAfterMigration() {
        val userCurrentState = onboardingNavigationHandler.getUserCurrentState()
        // Onboarding should not be finished yet at this point; report it but still proceed
        if (userCurrentState == OnboardingState.DONE) {
            AppCenterUtils.reportError(
                "BioAuthFragment",
                "navigateAfterMigration() has been called, but onboardingNavigationHandler.getUserCurrentState() returned DONE!"
            )
        }
        // The next destination comes from the handler, and the nav options are derived from the
        // current destination.
        val nextState = onboardingNavigationHandler.proceedToNextStepAsync(userCurrentState)
        navigateSafe(
            destination = nextState,
            navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination)
        )
    }

    /**
     * Always advances from PINCODE, whatever state the user is stored in.
     */
    suspend fun navigateToNextStep() {
        val nextState = onboardingNavigationHandler.proceedToNextStepAsync(onboardingState)
        navigateSafe(
            destination = nextState,
            navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination)
        )
    }

    /**
     * Feedback text is shown only on failure; success goes straight to the biometric prompt.
     */
    override fun onBioSetupFinished(isSuccess: Boolean) {
        binding.bioFeedback.visibleIf(!isSuccess, true)

        if (isSuccess) {
            showBioAuthDialog()
        } else {
            binding.bioFeedback.text = getString(R.string.bio_setup_failed)
        }
    }

    fun setupBioAuth() {
        binding.yesButton.setOnClickListener {
            when (args.viewType) {
                // Onboarding modes check device support before anything is saved, while CHANGING
                // saves the choice already made with the toggle.
                BioViewType.SETTING, BioViewType.MIGRATION -> {
                    viewModel.trackEvent(EventKey.BiometricsAllowed)
                    enableBio()
                }
                BioViewType.CHANGING -> {
                    viewModel.trackEvent(EventKey.BiometricsEnabled)
                    viewModel.saveChangeState()
                }
            }
        }
        binding.noButton.setOnClickListener {
            when (args.viewType) {
                BioViewType.SETTING, BioViewType.MIGRATION -> viewModel.trackEvent(EventKey.BiometricsDenied)
                BioViewType.CHANGING -> viewModel.trackEvent(EventKey.BiometricsDisabled)
            }
            // Declining disables biometrics in every mode, after the mode-specific event is
            // tracked.
            viewModel.enableBioAuth(false)
        }

        with(binding.changeBioButton) {
            // The initial checked state is set before the listener is attached, so restoring it
            // does not run `enableBio`; checking re-runs the device check, while unchecking only
            // clears the pending choice until Save calls `saveChangeState`.
            isChecked = viewModel.bioEnabled
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) enableBio() else viewModel.selectedChangeState = false
            }
        }
    }

    /**
     * Reads `bioAuthState` once, so the feedback visibility and the branch agree; feedback is
     * visible only for NOT_AVAILABLE, e.g. SUCCESS hides it and opens the prompt in SETTING.
     */
    fun enableBio() {
        val bioState = bioAuthState
        binding.bioFeedback.visibleIf(bioState in listOf(BioState.NOT_AVAILABLE), true)

        when (bioState) {
            BioState.SUCCESS, BioState.MIGHT_WORK -> {
                viewModel.trackEvent(EventKey.BiometricsOSAllowed)
                when (args.viewType) {
                    BioViewType.SETTING, BioViewType.MIGRATION -> showBioAuthDialog()
                    BioViewType.CHANGING -> viewModel.selectedChangeState = true
                }
            }
            BioState.NOT_AVAILABLE -> {
                viewModel.trackEvent(EventKey.BiometricsOSDenied)
                binding.bioFeedback.text = getString(R.string.bio_auth_not_available)
            }
            // Enrolment is handed to the base class and shows no feedback here.
            BioState.CAN_BE_ENABLED -> allowUserToEnableBioAuth()
        }
    }

    private fun showBioAuthDialog() {
        // Callbacks run on the main thread, so they can show toasts and call the view model
        // directly.
        val executor = ContextCompat.getMainExecutor(requireContext())
        val biometricPrompt = BiometricPrompt(this, executor, object : BiometricPrompt.AuthenticationCallback() {
            // Errors such as cancellation show the system-provided message, and nothing is
            // enabled.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                Toast.makeText(requireContext(), errString, Toast.LENGTH_SHORT).show()
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                viewModel.trackEvent(EventKey.UseBiometricsSuccess)
                // Only this callback enables biometrics from the prompt.
                viewModel.enableBioAuth(true)
            }

            // A rejected attempt only tracks and toasts; the prompt stays open for another try.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                viewModel.trackEvent(EventKey.UseBiometricsFailed)
                Toast.makeText(requireContext(), getString(R.string.bio_auth_failed), Toast.LENGTH_SHORT).show()
            }
        })

        // With only BIOMETRIC_STRONG allowed, androidx.biometric requires a negative button, so
        // Cancel must stay.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.bio_login_dialog_title))
            .setSubtitle(getString(R.string.bio_login_dialog_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        biometricPrompt.authenticate(promptInfo)
    }
}
