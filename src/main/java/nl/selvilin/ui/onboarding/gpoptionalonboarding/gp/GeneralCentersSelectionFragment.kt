/*
 * Lets the user pick a general center from a searchable list during onboarding, then opens the
 * practice selection screen with that center and optional selection. onCreate hands any origin
 * argument to the shared viewModel, and onViewCreated asks the viewModel for centers and collects
 * its status flow, pushing successful lists into the adapter. The adapter reports selection
 * changes back, enabling the next button and advancing at once when a selection is valid. Typing
 * filters the adapter, and focusing the search field swaps the header for a toolbar. The adapter
 * is a fragment property, but its callbacks use binding, so they must only fire while a view
 * exists.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentGeneralCenterSelectionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.BaseGPOnbardingFragment
import nl.selvilin.ui.utilities.extensions.visibleIf
import org.koin.android.ext.android.inject

class GeneralCentersSelectionFragment : BaseGPOnbardingFragment() {

    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()
    lateinit var binding: FragmentGeneralCenterSelectionBinding
    val args: GeneralCentersSelectionFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The origin is passed on only when the navigation argument carries one; without it the
        // viewModel is left untouched.
        args.originType?.let {
            viewModel.setSelectedOrigin(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentGeneralCenterSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.GP_CENTER)

        binding.stepsCounter.apply {
            createSteps(onboardingNavigationHandler.getStepsNumber())
            // The counter shows the step after EXTRA_USER_INFORMATION: if that state maps to step
            // 2, this screen shows step 3.
            setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(OnboardingState.EXTRA_USER_INFORMATION) + 1)
        }

        binding.recyclerview.adapter = generalCentersAdapter

        // This only starts the request; the results arrive through the flow collected in
        // observeViewModel.
        viewModel.getGeneralCenters()

        binding.footer.nextButton.apply {
            // The adapter outlives the view, so a selection made before the view was recreated
            // keeps the button enabled.
            isEnabled = generalCentersAdapter.selection != null
            setOnClickListener {
                navigateToNextStep()
            }
        }

        binding.footer.previousButton.setOnClickListener {
            navigateBack()
        }

        observeViewModel()
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Filtering runs on every keystroke against the adapter's full list.
                generalCentersAdapter.filterItems(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        // While searching, the header is hidden and the toolbar is shown instead
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.apply {
                stepsCounter.isGone = hasFocus
                selectGeneralCenterTitle.isGone = hasFocus
                selectGeneralCenterDescription.isGone = hasFocus
                toolbarView.isVisible = hasFocus
            }
        }

        // Clearing focus fires the focus listener above, which brings back the step counter and
        // titles and hides the toolbar.
        binding.toolbarView.setOnRightButtonAction {
            binding.searchEditText.clearFocus()
            hideSoftwareKeyboardIfNeeded()
        }
    }

    /**
     * Created with the fragment rather than the view, so the adapter and its selection survive
     * view recreation. The first callback runs on selection changes, and a valid selection both
     * enables next and navigates immediately, so tapping a center advances without pressing next.
     */
    val generalCentersAdapter = GeneralPracticeSelectionAdapter(
        { isContinueEnabled ->
            binding.footer.nextButton.isEnabled = isContinueEnabled
            // Only a valid selection advances; a cleared selection just disables the button.
            if (isContinueEnabled) {
                navigateToNextStep()
            }
        },
        notFoundListener = {
            viewModel.trackEvent(EventKey.CenterNotFound)

            navigateSafe(
                GeneralCentersSelectionFragmentDirections.actionGeneralCentersSelectionFragmentToCancelContinueDialogFragment(
                    getString(R.string.center_not_found_title),
                    getString(R.string.center_not_found_message),
                    false
                )
            )
        },
        notFoundTextResource = R.string.center_not_found_button,
        trackSearchListener = {
            viewModel.trackSearchEvent(it, AnalyticsEvent(EventKey.SearchCenter))
        })

    override fun onDestroyView() {
        // Detaching lets the old view hierarchy be released while the adapter, held by the
        // fragment, stays alive.
        binding.recyclerview.adapter = null
        super.onDestroyView()
    }

    fun navigateToNextStep() {
        // Without a selection nothing happens, so an early click on next is ignored.
        val selection = generalCentersAdapter.selection ?: return
        navigateSafe(
            GeneralCentersSelectionFragmentDirections.actionGeneralCentersSelectionFragmentToGeneralPracticeSelectionFragment(
                isSelectionOptional = true,
                selectedCenter = selection
            )
        )
    }

    private fun observeViewModel() {
        launchScopeStarted {
            // Collection runs in its own child coroutine so further collectors can be added beside
            // it in the same scope.
            launch {
                viewModel.getGeneralCentersStatus.collect { state ->
                    binding.progressBar2.visibleIf(state is GetGeneralPractitionerSelectionRequestStatus.Loading)

                    // The progress bar is already driven by the check above, so Idle and Loading
                    // need nothing more here; Success replaces the adapter's items and Error shows
                    // its localized message as a toast.
                    when(state) {
                        GetGeneralPractitionerSelectionRequestStatus.Idle -> {}
                        GetGeneralPractitionerSelectionRequestStatus.Loading -> {}
                        is GetGeneralPractitionerSelectionRequestStatus.Success -> {
                            generalCentersAdapter.setItems(state.generalPracticeList)
                        }
                        is GetGeneralPractitionerSelectionRequestStatus.Error -> {
                            Toast.makeText(requireContext(), state.error.localizedMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
