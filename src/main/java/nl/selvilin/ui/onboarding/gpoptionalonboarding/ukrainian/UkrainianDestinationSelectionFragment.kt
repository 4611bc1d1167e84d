/*
 * Lets the user pick a destination from a searchable list during onboarding, then opens the
 * registration form carrying that choice. The view asks the shared view model to load
 * destinations, and its status flow drives a progress bar, an error toast or the adapter's items.
 * Typing filters the adapter, and focusing the search field swaps the step header for a toolbar
 * whose right button clears focus again. Choosing an item enables the next button and navigates at
 * once, and the next button runs the same navigation.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.ukrainian

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isVisible
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentUkrainianDestinationSelectionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GeneralPracticeSelectionAdapter
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GeneralPracticeViewModel
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GetGeneralPractitionerSelectionRequestStatus
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UkrainianDestinationSelectionFragment : BaseLockableFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentUkrainianDestinationSelectionBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the activity, so the origin and practice ids chosen on earlier onboarding screens
     * are readable here.
     */
    val viewModel: GeneralPracticeViewModel by sharedViewModel()
    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()

    /**
     * Built with the fragment, so it outlives each view; its listeners go through _binding?.let
     * and do nothing while no view exists.
     */
    private val destinationAdapter = GeneralPracticeSelectionAdapter(
        selectedListener = { selected ->
            _binding?.let {
                it.footer.nextButton.isEnabled = selected
                // Choosing an item moves on immediately, so the next button mostly matters when a
                // selection is still held after returning to this screen.
                if (selected) navigateToNextStep()
            }
        },
        notFoundListener = {
            viewModel.trackEvent(EventKey.UkrainianDestinationNotFound)
            navigateSafe(
                UkrainianDestinationSelectionFragmentDirections
                    .actionUkrainianDestinationSelectionFragmentToCancelContinueDialogFragment(
                        getString(R.string.select_destination_not_found_title),
                        getString(R.string.gp_proposition_refugee_missing_text),
                        false,
                    )
            )
        },
        notFoundTextResource = R.string.gp_preposition_refugee_location_footer,
        trackSearchListener = { viewModel.trackSearchEvent(it, AnalyticsEvent(EventKey.SearchUkrainianDestination)) },
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = FragmentUkrainianDestinationSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached before the binding is dropped to stop
        // it staying attached to the destroyed RecyclerView.
        binding.recyclerview.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPage(PageName.GP_UKRAINIAN_ONBOARDING)

        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        // Shows the step after the one returned for EXTRA_USER_INFORMATION; a returned 2 shows as
        // 3.
        binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(OnboardingState.EXTRA_USER_INFORMATION) + 1)

        binding.recyclerview.adapter = destinationAdapter
        // A recreated view starts with the button enabled when the adapter still holds a selection
        // from before.
        binding.footer.nextButton.isEnabled = destinationAdapter.selection != null

        // Starts the load whose progress arrives through the status flow collected in
        // observeViewModel.
        viewModel.getUkrainianRefugeeDestinations()

        binding.footer.nextButton.setOnClickListener { navigateToNextStep() }

        binding.footer.previousButton.setOnClickListener {
            navigateBack()
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every text change, so the list narrows as each character is
                // typed.
                destinationAdapter.filterItems(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun afterTextChanged(s: Editable?) {}
        })

        // While searching, the header is hidden and the toolbar is shown instead
        binding.searchEditText.setOnFocusChangeListener { v, hasFocus ->
            binding.stepsCounter.isVisible = hasFocus.not()
            binding.selectDestinationTitle.isVisible = hasFocus.not()
            binding.selectDestinationDescription.isVisible = hasFocus.not()
            binding.toolbarView.isVisible = hasFocus
        }

        binding.toolbarView.setOnRightButtonAction {
            binding.searchEditText.clearFocus()
        }

        observeViewModel()
    }

    private fun navigateToNextStep() {
        // Without a selection nothing happens. originType assumes the shared view model already
        // holds a selected origin, and the !! throws otherwise.
        destinationAdapter.selection?.let {
            navigateSafe(
                UkrainianDestinationSelectionFragmentDirections.actionUkrainianDestinationSelectionFragmentToRegistrationFormFragment(
                    ExtraOnboardingInfo(
                        viewModel.getCustomerGeneralPracticeIds(),
                        originType = viewModel.getSelectedOrigin()!!,
                        ukrainianRefugeeDestinationName = it.name,
                        ukrainianRefugeeDestinationId = it.id,
                    )
                )
            )
        }
    }

    private fun observeViewModel() {
        // Collection runs through the base fragment's launchScopeStarted helper, so observation is
        // tied to that helper's lifecycle rather than to onViewCreated directly.
        launchScopeStarted {
            launch {
                viewModel.getUkrainiansDestinationsStatus.collect {
                    // Every new status updates the progress bar, so it hides again once loading
                    // ends in success or error.
                    binding.progressBar2.isVisible =
                        it is GetGeneralPractitionerSelectionRequestStatus.Loading

                    // An error shows its localized message as a short toast and leaves the current
                    // list untouched.
                    if (it is GetGeneralPractitionerSelectionRequestStatus.Error)
                        Toast
                            .makeText(
                                requireContext(),
                                it.error.localizedMessage,
                                Toast.LENGTH_SHORT
                            )
                            .show()
                    else when (it) {
                        // The when lists every status; all but Success are no-ops here.
                        GetGeneralPractitionerSelectionRequestStatus.Idle,
                        GetGeneralPractitionerSelectionRequestStatus.Loading,
                        is GetGeneralPractitionerSelectionRequestStatus.Error -> Unit

                        is GetGeneralPractitionerSelectionRequestStatus.Success -> {
                            // Replaces the adapter's items with the loaded list, which the search
                            // filter then works on.
                            destinationAdapter.setItems(it.generalPracticeList)
                        }
                    }
                }
            }
        }
    }
}
