/*
 * Shows the splash screen, then navigates either to pincode authorization or to the saved
 * onboarding step once the view model signals that the wait is over. onViewCreated fills in the
 * text and the tenant logo, may make the system bars transparent over the splash background, and
 * then starts observing. Every true value from viewModel.doTransition calls doTransition, which
 * reads the first non-null model from hasPincode. The hasCustomStatusBarColor flag pairs the
 * window changes: hideSystemUI runs when the view is created and showSystemUI when it is
 * destroyed.
 */
package nl.selvilin.ui.splash

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.res.ResourcesCompat
import androidx.navigation.fragment.findNavController

import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import nl.selvilin.config.UiConfigProvider
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseFragment
import nl.selvilin.ui.databinding.FragmentSplashBinding
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType
import nl.selvilin.util.HtmlUtil

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : BaseFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSplashBinding

    private val configProvider: UiConfigProvider by inject()

    val viewModel: SplashViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSplashBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The string resource holds HTML markup, which is turned into styled text before it is
        // shown.
        binding.splashText.text = HtmlUtil.fromHtml(getString(R.string.splash_text))
        binding.splashLogoImage.setImageResource(configProvider.tenantLogo)

        if (configProvider.hasCustomStatusBarColor) {
            hideSystemUI()
        }

        observeViewModel()
    }

    override fun onDestroyView() {
        // This checks the same flag as onViewCreated, so showSystemUI runs only when hideSystemUI
        // ran, and it runs before super so the window is restored while the view is torn down.
        if (configProvider.hasCustomStatusBarColor) {
            showSystemUI()
        }
        super.onDestroyView()
    }

    fun observeViewModel() {
        launchScopeStarted {
            launch {
                // The initial false only waits; the transition starts once the delay has passed.
                viewModel.doTransition.collect { isTime ->
                    if (isTime) doTransition()
                }
            }
        }
    }

    fun doTransition() {
        launchScopeStarted {
            launch {
                // Waits for the first loaded model and navigates once.
                viewModel.hasPincode.filterNotNull().first().let { initialState ->
                    when (initialState.hasPincode) {
                        // An existing pincode sends the user to authorization, not
                        // re-authentication.
                        true -> findNavController().navigate(
                            SplashFragmentDirections.actionSplashFragmentToPincodeFragment(
                                pincodeViewType = PincodeViewType.AUTHORIZING, isReAuth = false
                            )
                        )

                        // A user without a pincode resumes onboarding at the current step (a new
                        // user at the first one); the pincode screen opens as SETTING_NEW_CODE.
                        false -> findNavController().navigate(initialState.currentStep, null, viewModel.getNavOptions(findNavController().currentDestination!!))
                    }
                }
            }
        }
    }

    fun hideSystemUI() {
        val window = requireActivity().window
        val splashBackDrawable = ResourcesCompat.getDrawable(
            resources,
            R.drawable.splash_background,
            null
        )

        window.apply {
            // The window applies statusBarColor and navigationBarColor only while this flag is
            // set, so the flag is added before the transparent colours are set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = resources.getColor(android.R.color.transparent, requireActivity().theme)
            navigationBarColor = resources.getColor(android.R.color.transparent, requireActivity().theme)
            // Because both bars are transparent, this drawable also shows behind the status and
            // navigation bars.
            setBackgroundDrawable(splashBackDrawable)
        }
    }

    fun showSystemUI() {
        val window = requireActivity().window
        window.apply {
            statusBarColor = resources.getColor(R.color.mi_app_background_color, requireActivity().theme)
            navigationBarColor = resources.getColor(android.R.color.black, requireActivity().theme)
            // Clears the splash drawable so it no longer shows behind later screens.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
}
