/*
 * Runs the PIN screen in one of three uses, chosen by navigation arguments: unlocking with an
 * existing code (optionally by biometrics), creating a code during onboarding, and changing a
 * code. The view type is handed to the view model, which then publishes a mode flow. Each mode it
 * emits is routed to a login or create handler, which updates the texts, clears the pin view and
 * navigates when a success state arrives. Digits go to the view model once the pin view reports it
 * is full, and a separate error flow switches the pin view's error styling. Both flows are
 * collected inside the block given to launchScopeStarted.
 */
package nl.selvilin.ui.onboarding.pincode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zenrelia.innolib.utils.AppCenterUtils
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.innolib.utils.popBackStackSafe

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

import kotlinx.coroutines.launch

import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.lock.LockManager
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentPincodeBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.pincode.bioAuth.BaseBioAuthFragment
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioState
import nl.selvilin.ui.onboarding.pincode.model.PinCodeRequestMode
import nl.selvilin.ui.onboarding.pincode.model.PincodeLoginState
import nl.selvilin.ui.onboarding.pincode.model.PincodeState
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType
import nl.selvilin.ui.utilities.extensions.visibleIf

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PincodeFragment : BaseBioAuthFragment() {

    /**
     * Fixed to PINCODE. It is used both to read this screen's step number for the counter and to
     * advance onboarding past this step after a new code is set.
     */
    private val onboardingState: OnboardingState = OnboardingState.PINCODE

    private val viewModel: PincodeViewModel by viewModel()
    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()
    private val configProvider: UiConfigProvider by inject()

    /**
     * Assigned in onCreateView, so any use before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentPincodeBinding
    private val args: PincodeFragmentArgs by navArgs()
    /**
     * Copied from the arguments in onViewCreated. It decides whether a successful login pops back
     * to the caller or continues with onboarding navigation.
     */
    private var isReAuth: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPincodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isReAuth = args.isReAuth
        binding.toolbarView.visibleIf(args.pincodeViewType == PincodeViewType.CHANGING, true)
        binding.toolbarView.setOnLeftButtonAction {
            navigateBack()
        }

        // The view model is told the view type before its flows are collected, so the first mode
        // collected already reflects this screen's use.
        setMode(args.pincodeViewType)
        observeViewModelData()

        // The pin view passes the full code here. The view model, not the fragment, decides which
        // state follows.
        binding.pinView.onPinFilled = {
            viewModel.onInsertPinCode(it)
        }

        binding.pincodeIcon.setImageResource(configProvider.pincodeIcon)

        // Changing a code never opens the prompt automatically, so the current code must be typed.
        if (viewModel.isBioEnabled && args.pincodeViewType != PincodeViewType.CHANGING) {
            showBioAuthDialog()
        }

        binding.pinView.onKeyboardUp = {
            binding.pincodeNestedScroll.smoothScrollTo(0, 100)
        }
    }

    override fun onResume() {
        super.onResume()
        // With biometrics enabled the keyboard is not raised on resume, which leaves the prompt or
        // the startBioAuth button in front.
        if (!viewModel.isBioEnabled) {
            binding.pinView.focusAndShowSoftKeyboard()
        }
    }

    /**
     * Configures the view for the type and records the page view. For SETTING_NEW_CODE, the
     * counter gets the total step count and the current step of PINCODE. The biometric button
     * appears only for AUTHORIZING with biometrics enabled.
     */
    private fun setMode(type: PincodeViewType) {
        viewModel.setModeFromType(type)

        binding.stepsCounter.visibleIf(type == PincodeViewType.SETTING_NEW_CODE)
        binding.startBioAuth.visibleIf(type == PincodeViewType.AUTHORIZING && viewModel.isBioEnabled)
        if (type == PincodeViewType.SETTING_NEW_CODE) {
            binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
            binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(onboardingState))
        }
        when (type) {
            PincodeViewType.AUTHORIZING -> {
                viewModel.trackPage(PageName.ENTER_PICNODE)
                binding.startBioAuth.setOnClickListener {
                    // isBioEnabled is checked again at click time, not only when the button was
                    // made visible.
                    if (viewModel.isBioEnabled) showBioAuthDialog()
                }
                styleTitleToHeading()
            }
            PincodeViewType.SETTING_NEW_CODE -> viewModel.trackPage(PageName.CREATE_PINCODE)
            PincodeViewType.CHANGING -> viewModel.trackPage(PageName.EDIT_PINCODE)
            else -> {}
        }
    }

    private fun observeViewModelData() {
        launchScopeStarted {
            launch {
                viewModel.mode.collect { state -> handleMode(state) }
            }
            launch {
                viewModel.isShowingErrorState.collect { isShowingError ->
                    binding.pinView.showErrorState(isShowingError)
                }
            }
        }
    }

    private suspend fun handleMode(mode: PinCodeRequestMode) {
        when (mode) {
            // Loading changes nothing on screen. Change is split into its login and create phases
            // by handleChangeMode.
            PinCodeRequestMode.Loading -> Unit // Do nothing
            is PinCodeRequestMode.Login -> handleLoginState(mode, mode.state)
            is PinCodeRequestMode.Create -> handleCreateState(mode, mode.state)
            is PinCodeRequestMode.Change -> handleChangeMode(mode)
        }
    }

    /**
     * mode is passed alongside the state so the change flow gets its own texts while reusing the
     * login states. Every failure branch tracks the event, and the two non-final ones show the
     * remaining count from the view model.
     */
    private fun handleLoginState(mode: PinCodeRequestMode, state: PincodeLoginState) {
        when (state) {
            PincodeLoginState.INSERTING_PIN_CODE -> {
                resetPinDigits()
                if (mode is PinCodeRequestMode.Change) {
                    binding.pincodeTitle.setText(R.string.pin_change_title)
                    setPinInfoText(R.string.pin_change_enter_current_pin)
                } else {
                    setPinInfoText(R.string.pin_login_text)
                }
            }
            PincodeLoginState.SUCCESS -> {
                LockManager.setUnlocked()
                // A re-authentication returns to whoever asked for it. Otherwise the user's saved
                // onboarding step decides the destination.
                if (!isReAuth) navigateAfterAuth() else popBackStackSafe()
            }
            PincodeLoginState.FAILED_MULTIPLE_ATTEMPTS_LEFT -> {
                viewModel.trackPincodeFailedEvent()
                setPinInfoText(getString(R.string.pin_login_incorrect, viewModel.incorrectAttemptsBeforeLockoutCount()))
            }
            PincodeLoginState.FAILED_ONE_ATTEMPT_LEFT -> {
                viewModel.trackPincodeFailedEvent()
                PincodeDialogBuilder.buildOneIncorrectAttemptLeftDialog(requireContext()).show()
                setPinInfoText(getString(R.string.pin_login_incorrect, viewModel.incorrectAttemptsBeforeLockoutCount()))
            }
            PincodeLoginState.FAILED_NO_ATTEMPT_LEFT -> {
                viewModel.trackPincodeFailedEvent()
                // Runs the wipe only after the user confirms the second dialog. The database is
                // wiped first, then the app leaves for the splash screen.
                PincodeDialogBuilder.buildLoginFailedMessageDialog(requireContext()) {
                    // The builder shows the confirmation itself.
                    PincodeDialogBuilder.buildLoginFailedWipeDataConfirmationDialog(requireContext()) {
                        viewModel.wipeDatabase()
                        shutdownApp()
                    }
                }.show()
            }
        }
    }

    /**
     * Loads the user's current step on the io scheduler and navigates on the main thread. Errors
     * are only reported, so a failed lookup leaves the user on this screen. The subscription is
     * passed to collect.
     */
    private fun navigateAfterAuth() {
        val disposable = onboardingNavigationHandler.getUserCurrentStep()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { step ->
                    navigateSafe(step, navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination))
                },
                { AppCenterUtils.reportException(it) }
            )

        collect(disposable)
    }

    /**
     * Only navigates to the splash destination. No other work is done in this method.
     */
    private fun shutdownApp() {
        navigateSafe(PincodeFragmentDirections.actionPincodeFragmentToSplashFragment())
    }

    /**
     * Drives the create phase for both onboarding and a code change. Texts differ by mode, and the
     * pin view is cleared on entering and confirming.
     */
    private suspend fun handleCreateState(mode: PinCodeRequestMode, state: PincodeState) {
        when (state) {
            PincodeState.INSERTING_PIN_CODE -> {
                if (mode is PinCodeRequestMode.Create) {
                    setPinInfoText(R.string.pin_create_text)
                } else {
                    setPinInfoText(R.string.pin_change_enter_new_pin)
                }
                resetPinDigits()
            }
            PincodeState.CONFIRMING -> {
                binding.pincodeTitle.setText(R.string.pin_confirm_title)
                viewModel.trackPage(PageName.VERIFY_PINCODE)
                if (mode is PinCodeRequestMode.Change) {
                    setPinInfoText(R.string.pin_change_verify_new_pin)
                } else {
                    setPinInfoText(R.string.pin_create_enter_again)
                }
                resetPinDigits()
            }
            PincodeState.MISMATCH -> {
                viewModel.trackEvent(EventKey.PincodeWrongVerification)
                // The digits are not cleared in this branch.
                setPinInfoText(R.string.pin_create_not_identical)
            }
            PincodeState.SUCCESS -> {
                // Unlocking happens here as well because in change mode the login SUCCESS branch
                // is never reached.
                LockManager.setUnlocked()
                // A code change returns to the caller. Without biometrics the flow goes straight
                // to the next onboarding step. Otherwise the step is advanced and the biometric
                // setup screen is opened, whatever step id is returned.
                if (args.pincodeViewType == PincodeViewType.CHANGING) {
                    navigateBack()
                } else if (bioAuthState == BioState.NOT_AVAILABLE) {
                    // The step id returned by proceedToNextStepAsync is used directly as the
                    // navigation target.
                    val stepId = onboardingNavigationHandler.proceedToNextStepAsync(onboardingState)
                    navigateSafe(stepId, navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination))
                } else {
                    // The returned step is ignored here; biometric setup is opened instead.
                    onboardingNavigationHandler.proceedToNextStepAsync(onboardingState)
                    navigateSafe(
                        PincodeFragmentDirections.actionPincodeFragmentToBioAuthFragment(),
                        onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination),
                    )
                }
            }
        }
    }

    /**
     * Until the current code is accepted, the login handler runs with the login state. Once
     * loginState is SUCCESS, the create handler takes over with createState. For example, SUCCESS
     * with CONFIRMING shows the confirm title with the change verify text.
     */
    private suspend fun handleChangeMode(mode: PinCodeRequestMode.Change) {
        if (mode.loginState == PincodeLoginState.SUCCESS) {
            handleCreateState(mode, mode.createState)
        } else {
            handleLoginState(mode, mode.loginState)
        }
    }

    /**
     * Resolves the resource and delegates to the CharSequence overload, so both forms write the
     * same view.
     */
    private fun setPinInfoText(resId: Int) {
        setPinInfoText(getString(resId))
    }

    private fun setPinInfoText(text: CharSequence) {
        binding.pincodeDescription.text = text
    }

    private fun resetPinDigits() {
        binding.pinView.clear()
    }

    /**
     * Builds a prompt that calls back on the main thread. Errors, including the cancel button,
     * which BiometricPrompt reports as an error, are shown as a toast. A success is tracked and
     * passed to viewModel.bioAuthSuccess. A single unrecognised attempt only shows a toast while
     * the prompt stays open.
     */
    private fun showBioAuthDialog() {
        val executor = ContextCompat.getMainExecutor(requireContext())

        val promptInfo = BiometricPrompt(
            this,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    Toast.makeText(requireContext(), errString, Toast.LENGTH_SHORT).show()
                }

                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    viewModel.trackEvent(EventKey.UseBiometricsSuccess)
                    viewModel.bioAuthSuccess()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    viewModel.trackEvent(EventKey.UseBiometricsFailed)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.bio_auth_failed),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        )

        // With only BIOMETRIC_STRONG allowed, BiometricPrompt requires negative button text, and
        // build throws IllegalArgumentException without it.
        val promptBuilder = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.bio_login_dialog_title))
            .setSubtitle(getString(R.string.bio_login_dialog_subtitle))
            .setNegativeButtonText(getString(R.string.cancel))
            .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()

        promptInfo.authenticate(promptBuilder)
    }

    /**
     * Used only for AUTHORIZING: the heading replaces the title, which is removed from layout with
     * GONE.
     */
    private fun styleTitleToHeading() {
        binding.pincodeHeading.text = getString(R.string.pin_enter_title)
        binding.pincodeHeading.visibility = View.VISIBLE
        binding.pincodeTitle.visibility = View.GONE
    }

    /**
     * Required by the base class. This screen takes no action when biometric setup finishes.
     */
    override fun onBioSetupFinished(isSuccess: Boolean) {
        // do nothing
    }
}
