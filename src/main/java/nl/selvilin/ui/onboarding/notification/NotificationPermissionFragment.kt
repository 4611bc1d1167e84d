/*
 * Shows the notification permission step of onboarding and moves on to the next step. The step
 * counter is filled from the navigation utility's total and from this step's number. The allow
 * button asks for the permission only on Android 13 and later. On older versions, and after any
 * permission answer, proceedToNextStep asks the utility for the next destination and navigates to
 * it.
 */
package nl.selvilin.ui.onboarding.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.zenrelia.innolib.utils.navigateSafe

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject

import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseFragment
import nl.selvilin.ui.databinding.FragmentNotificationPermissionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility

/**
 * Onboarding step NOTIFICATION: asks for the permission to post notifications (Android 13 and
 * later) so chat replies can be announced. Whatever the answer, onboarding goes on to the next step.
 */
class NotificationPermissionFragment : BaseFragment() {

    /**
     * Koin resolves the utility lazily, on first use.
     */
    private val onboardingNavigationHandler by inject<OnboardingNavigationUtility>()
    private val onboardingState = OnboardingState.NOTIFICATION

    private var _binding: FragmentNotificationPermissionBinding? = null
    private val binding get() = _binding!!

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires. The
     * granted flag is ignored, so a refusal advances exactly like a grant.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { proceedToNextStep() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNotificationPermissionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flavour's first step: a new user sees the demo over it first.
        if (onboardingNavigationHandler.shouldShowDemo()) {
            navigateSafe(R.id.demoFragmentPager)
        }

        // createSteps and setCurrentStep both recolour the markers, so the counter ends up correct
        // whichever of the two is called first.
        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(onboardingState))

        binding.allowButton.setOnClickListener {
            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions move
            // on without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                proceedToNextStep()
            }
        }
        binding.skipButton.setOnClickListener { proceedToNextStep() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun proceedToNextStep() {
        // The coroutine is tied to the view's lifecycle and is cancelled if the view is destroyed
        // while the next step is still being stored.
        viewLifecycleOwner.lifecycleScope.launch {
            // Kotlin evaluates arguments left to right. The suspend call therefore finishes before
            // the current destination is read for the navigation options.
            navigateSafe(
                onboardingNavigationHandler.proceedToNextStepAsync(onboardingState),
                navOptions = onboardingNavigationHandler.getNavigationOptions(findNavController().currentDestination)
            )
        }
    }
}
