/*
 * Runs the trial-setup onboarding step, where the user enters an email address. When the view is
 * created it records a page view, starts collecting the view model's flows and fills the step
 * counter from the navigation utility. Submitting hides the keyboard and passes the field text to
 * the view model. The results come back through the view model's `emailCorrect` and
 * `requestStatus` flows. Status updates drive the button's progress spinner and enabled state,
 * show an error toast, or on success log an event and move to the next step.
 */
package nl.selvilin.ui.onboarding.trial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.zenrelia.innolib.utils.navigateSafe

import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentTrialSetupBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.model.OnboardingRequestStatus

class TrialSetupFragment : BaseLockableFragment() {
    private val onboardingNavigationHandler by inject<OnboardingNavigationUtility>()

    val viewModel by viewModel<TrialSetupViewModel>()
    /**
     * Passed to the navigation utility to find this step's position and its next destination.
     */
    val onboardingState = OnboardingState.TRIAL_SETUP
    lateinit var binding : FragmentTrialSetupBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrialSetupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPage(PageName.ENTER_TRIAL_MAIL)

        observeViewModel()

        // Both the step total and the current step come from the navigation utility.
        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(onboardingState))
        binding.submitFormButton.setOnClickListener {
            hideSoftwareKeyboardIfNeeded()
            // Gives no direct result; the outcome arrives through the flows collected in
            // `observeViewModel`.
            viewModel.validateForm(binding.emailField.value.toString())
        }
    }

    private fun observeViewModel() {
        // `collect` suspends until its flow ends, so each flow gets its own child coroutine and
        // both can run at the same time.
        launchScopeStarted {
            launch {
                viewModel.emailCorrect.collect(
                    EmailCorrectCollector(
                        this@TrialSetupFragment
                    )
                )
            }
            launch { viewModel.requestStatus.collect { handleSaveRequestStatus(it) } }
        }
    }

    private suspend fun handleSaveRequestStatus(status: OnboardingRequestStatus) {
        // Every status except Loading resets the button text, which clears any spinner left from
        // an earlier Loading state.
        if (status !is OnboardingRequestStatus.Loading) binding.submitFormButton.hideProgress(
            getString(R.string.submit_button_last_step)
        )

        if (status is OnboardingRequestStatus.Error) {

            // Turns the button back on after a failure so the user can submit again.
            binding.submitFormButton.isEnabled = true
            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
        } else if (status == OnboardingRequestStatus.Idle) {

        } else if (status == OnboardingRequestStatus.Loading) {
            binding.submitFormButton.icon = null
            binding.submitFormButton.showProgress {
                progressColorRes = R.color.mi_text_color_on_primary
                buttonTextRes = R.string.submit_button_last_step
            }
            // Turns the button off while the request runs, so a second tap cannot send it again.
            binding.submitFormButton.isEnabled = false
        } else if (status == OnboardingRequestStatus.Success) {
            viewModel.trackEvent(EventKey.TrialEmailAddressEntered)
            binding.submitFormButton.isEnabled = true
            // The next destination comes from `proceedToNextStepAsync` for this step, and the
            // navigation options are based on the current destination.
            navigateSafe(
                (onboardingNavigationHandler.proceedToNextStepAsync(onboardingState)),
                navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination)
            )
        }
    }
}
