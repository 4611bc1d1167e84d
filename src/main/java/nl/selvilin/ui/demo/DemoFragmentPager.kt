/*
 * Shows the onboarding demo steps in a full-height bottom sheet, with a ViewPager2 that moves only
 * when the skip, next and finish buttons are pressed. Each page change recomputes which buttons
 * show and what they say, and reports the page to the shared view model. When a language page is
 * offered first, pressing next with a language other than the default locale applies it and
 * navigates to the sheet again. Skipping and finishing both cancel the dialog, so onCancel does
 * the tracking and hands control back to the onboarding flow.
 */
package nl.selvilin.ui.demo

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.zenrelia.innolib.utils.navigateSafe

import java.util.Locale

import kotlinx.coroutines.launch

import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseBottomSheetFragment
import nl.selvilin.ui.databinding.FragmentDemoPagerBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.toLocaleContext
import nl.selvilin.ui.utilities.extensions.visible
import nl.selvilin.ui.utilities.extensions.visibleIf
import nl.selvilin.util.LanguageUtil

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DemoFragmentPager : BaseBottomSheetFragment() {
    val args: DemoFragmentPagerArgs by navArgs()
    lateinit var binding: FragmentDemoPagerBinding

    /**
     * Scoped to the host activity, so the selected language and allDemoIsShown live outside this
     * fragment instance.
     */
    private val viewModel: DemoViewModel by sharedViewModel()

    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()
    /**
     * Set just before the self-navigation that applies a new language, so the cancel tied to that
     * refresh neither tracks a skip nor ends the demo.
     */
    private var isLocaleRefresh = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDemoPagerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Height is set on show, once the bottom sheet dialog exists, so the sheet opens at full
        // height.
        dialog.setOnShowListener { setupFullHeight(it as BottomSheetDialog) }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The flag is cleared on first use, so only one cancel is ignored per refresh.
        if (isLocaleRefresh) {
            isLocaleRefresh = false
            return
        }

        // A skip is tracked only when the finish button was not pressed, because that button sets
        // allDemoIsShown first.
        if (!viewModel.allDemoIsShown) {
            viewModel.trackEvent(EventKey.OnboardingDemoSkipped)
        }
        // In migration mode the demo closes without telling the onboarding flow that it is done.
        if (!args.isMigration) {
            onboardingNavigationHandler.finishDemo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps cannot close the sheet; only finishDemo cancels it.
        dialog?.setCancelable(false)
        setupAdapter()
        setListeners()
        observeViewModel()
    }

    private fun setupAdapter() {
        val pagerAdapter = DemoSliderPagerAdapter(this).apply {
            setItems(viewModel.getDemoStepList())
        }

        binding.demoPager.apply {
            adapter = pagerAdapter
        }

        // The tab configuration is empty, so the tab layout shows one dot per page and nothing
        // else.
        TabLayoutMediator(binding.dottedTabLayout, binding.demoPager) { _, _ -> }.attach()

        binding.demoPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                updateUiState(position, pagerAdapter)
            }
        })

        // lock paging to scroll through button clicks. Otherwise you can skip pages.
        binding.demoPager.isUserInputEnabled = false
    }

    private fun observeViewModel() {
        viewModel.isNextButtonEnabled.observe(viewLifecycleOwner) {
            binding.nextButton.isEnabled = it
        }
        viewModel.selectedLanguage.observe(viewLifecycleOwner) {
            updateUiLocale(it.languageCode)
        }
    }

    private fun setListeners() {
        binding.skipButton.setOnClickListener {
            // With a language page, page 1 is the first demo page and skip ends the demo, while
            // skip is hidden on page 0. Without one, page 0 ends the demo; any later page steps
            // back one page.
            if ((viewModel.isLanguagePickerAvailable() && binding.demoPager.currentItem == 1) ||
                binding.demoPager.currentItem == 0
            ) {
                finishDemo()
            } else {
                viewModel.trackEvent(EventKey.OnboardingDemoPrevious)
                scrollPagerBack()
            }
        }
        binding.nextButton.setOnClickListener {
            // The language check runs only on the language page. Next still tracks and scrolls
            // forward after a refresh is started.
            if (viewModel.isLanguagePickerAvailable() && binding.demoPager.currentItem == 0) {
                viewModel.selectedLanguage.value?.languageCode?.let { activeCode ->
                    if (Locale.getDefault().language != activeCode) {
                        setAppLocale(activeCode)
                        isLocaleRefresh = true
                        navigateSelf()
                    }
                }
            }
            viewModel.trackEvent(EventKey.OnboardingDemoNext)
            scrollPagerForward()
        }
        binding.finishButton.setOnClickListener {
            viewModel.trackEvent(EventKey.OnboardingDemoFinished)
            viewModel.allDemoIsShown = true
            finishDemo()
        }
    }

    private fun navigateSelf() {
        // Pops this sheet, then opens the destination returned for the user's current onboarding
        // step, using nav options built from the new current destination.
        viewLifecycleOwner.lifecycleScope.launch {
            findNavController().popBackStack()
            navigateSafe(
                actionId = onboardingNavigationHandler.getUserCurrentStep().blockingGet(),
                navOptions = onboardingNavigationHandler.getNavigationOptions(
                    findNavController().currentDestination,
                    false
                )
            )
        }
    }

    private fun updateUiLocale(languageCode: String) {
        // Only the next button label is localised here, from a context in the selected language,
        // without changing the app locale.
        val context = requireContext().toLocaleContext(languageCode)
        binding.nextButton.text = context.resources.getString(R.string.next)
    }

    private fun setAppLocale(languageCode: String) {
        LanguageUtil.setAppLocale(requireContext(), languageCode)
        viewModel.onLanguageSet(languageCode)
    }

    private fun scrollPagerForward() {
        binding.demoPager.setCurrentItem(binding.demoPager.currentItem + 1)
    }

    private fun scrollPagerBack() {
        binding.demoPager.setCurrentItem(binding.demoPager.currentItem - 1)
    }

    private fun updateUiState(position: Int, pagerAdapter: DemoSliderPagerAdapter) {
        // Example: with 5 pages, position 4 shows finish and hides next, and positions 0 to 3 show
        // next.
        binding.skipButton.isVisible = !(viewModel.isLanguagePickerAvailable() && position == 0)
        binding.nextButton.visibleIf(position != pagerAdapter.itemCount - 1, true)
        binding.finishButton.visibleIf(position == pagerAdapter.itemCount - 1, false)

        viewModel.trackPage(position)

        // This block overrides the skip visibility set above for the language-picker cases and
        // sets the label and icon for each case.
        when {
            viewModel.isLanguagePickerAvailable() && position == 0 -> binding.skipButton.gone()
            viewModel.isLanguagePickerAvailable() && position == 1 -> {
                binding.skipButton.visible()
                binding.skipButton.text = getString(R.string.skip)
                binding.skipButton.icon = null
            }
            position == 0 -> {
                binding.skipButton.text = getString(R.string.skip)
                binding.skipButton.icon = null
            }
            else -> {
                binding.skipButton.text = getString(R.string.go_back)
                binding.skipButton.icon = ResourcesCompat.getDrawable(
                    resources, R.drawable.mi_ic_half_back_arrow, null
                )
            }
        }
    }

    private fun finishDemo() {
        // Cancel is enabled again before cancelling, so the exit logic in onCancel runs.
        dialog?.setCancelable(true)
        dialog?.cancel()
    }
}
