/*
 * Shows a searchable list of general practices during onboarding and moves on with the one the
 * user picks. Navigation arguments are copied into the shared view model in onCreate, and
 * onViewCreated then wires up the step counter, the footer buttons and the search box, and starts
 * the load. The load status flows from the view model into the adapter. Tapping a practice
 * navigates with it straight away. The not-found action opens a dialog whose yes/no answer is read
 * back from this entry's saved state under "continue" when this screen resumes. binding is only
 * set in onCreateView, so nothing may touch it before that.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentGeneralPracticeSelectionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.BaseGPOnbardingFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType
import nl.selvilin.ui.utilities.extensions.visibleIf
import org.koin.android.ext.android.inject

class GeneralPracticeSelectionFragment : BaseGPOnbardingFragment() {

    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()
    val args: GeneralPracticeSelectionFragmentArgs by navArgs()

    lateinit var binding: FragmentGeneralPracticeSelectionBinding

    /**
     * The adapter is a fragment field and outlives each view; its listeners reach binding and
     * viewModel only when they fire, which happens once the view exists. selectedListener gets
     * true when an item is chosen, which enables Next and navigates at once, and false when there
     * is no selection, which disables Next.
     */
    private val generalPracticeAdapter = GeneralPracticeSelectionAdapter(
        selectedListener = {
            binding.footer.nextButton.isEnabled = it
            if (it) navigateToNextStep()
        },
        notFoundListener = {
            val origin = viewModel.getSelectedOrigin()

            val (title, message) = when (origin) {
                // A GP_CENTER origin gets center-specific texts with the app name formatted into
                // the message; any other origin, null included, gets the generic texts.
                OriginType.GP_CENTER -> getString(R.string.practice_in_center_not_found_title) to
                    getString(R.string.practice_in_center_not_found_message, getString(R.string.app_name))
                else -> getString(R.string.practice_not_found_title) to
                    getString(R.string.practice_not_found_message)
            }

            viewModel.trackEvent(EventKey.PracticeNotFound)
            navigateSafe(
                GeneralPracticeSelectionFragmentDirections.actionGeneralPracticeSelectionFragmentToCancelContinueDialogFragment(
                    title,
                    message,
                    args.isSelectionOptional
                )
            )
        },
        notFoundTextResource = R.string.practice_not_found_button,
        trackSearchListener = { searchItem ->
            viewModel.trackSearchEvent(searchItem, AnalyticsEvent(EventKey.SearchPractice))
        },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null arguments leave the view model's current center and origin untouched.
        args.selectedCenter?.let { viewModel.setSelectedCenter(it) }
        args.originType?.let { viewModel.setSelectedOrigin(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.GP_PRACTICE)

        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        // The counter shows the onboarding handler's step number for EXTRA_USER_INFORMATION plus
        // one; for example, a returned 2 is shown as step 3.
        binding.stepsCounter.setCurrentStep(
            onboardingNavigationHandler.getCurrentStepNumber(OnboardingState.EXTRA_USER_INFORMATION) + 1
        )

        binding.recyclerview.adapter = generalPracticeAdapter
        // The results arrive through getPracticesStatus, which observeViewModel collects.
        viewModel.getGeneralPractices()

        // Because the adapter outlives the view, a selection made before the view was recreated
        // enables Next immediately.
        binding.footer.nextButton.isEnabled = generalPracticeAdapter.selection != null
        binding.footer.nextButton.setOnClickListener {
            navigateToNextStep()
        }

        binding.footer.previousButton.visibility = if (args.isPreviousButtonVisible) VISIBLE else GONE
        binding.footer.previousButton.setOnClickListener {
            navigateBack()
        }

        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                // The list is filtered again on every text change, with no debounce.
                generalPracticeAdapter.filterItems(query)
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // While the search box has focus, the header is swapped for the toolbar; clearing focus
        // through the toolbar button brings the header back through this same listener.
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.stepsCounter.visibility = if (hasFocus) GONE else VISIBLE
            binding.selectGeneralPracticeTitle.visibility = if (hasFocus) GONE else VISIBLE
            binding.selectGeneralPracticeDescription.visibility = if (hasFocus) GONE else VISIBLE
            binding.toolbarView.visibility = if (hasFocus) VISIBLE else GONE
        }

        binding.toolbarView.setOnRightButtonAction {
            binding.searchEditText.clearFocus()
            hideSoftwareKeyboardIfNeeded()
        }

        observeViewModel()
        observeDialogResult()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's return value is ignored; this fragment's own inflated layout is used
        // instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentGeneralPracticeSelectionBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Detaching the long-lived adapter keeps it from holding on to the destroyed RecyclerView.
        binding.recyclerview.adapter = null
        super.onDestroyView()
    }

    private fun navigateToNextStep() {
        // With no selection, Next does nothing.
        val selection = generalPracticeAdapter.selection
        if (selection != null) {
            navigateSafe(
                GeneralPracticeSelectionFragmentDirections
                    .actionGeneralPracticeSelectionFragmentToGeneralPractitionerSelectionFragment(
                        selection
                    )
            )
        }
    }

    private fun observeViewModel() {
        launchScopeStarted {
            launch {
                viewModel.getPracticesStatus.collect {
                    // The progress bar is shown only while loading. Error shows the error's
                    // localized message in a toast, Success replaces the adapter's items, and Idle
                    // and Loading need nothing more.
                    binding.progressBar2.visibleIf(it is GetGeneralPractitionerSelectionRequestStatus.Loading)
                    when (it) {
                        is GetGeneralPractitionerSelectionRequestStatus.Error -> {
                            Toast.makeText(requireContext(), it.error.localizedMessage, Toast.LENGTH_SHORT).show()
                        }

                        GetGeneralPractitionerSelectionRequestStatus.Idle -> {

                        }

                        GetGeneralPractitionerSelectionRequestStatus.Loading -> {

                        }

                        is GetGeneralPractitionerSelectionRequestStatus.Success -> {
                            generalPracticeAdapter.setItems(
                                it.generalPracticeList
                            )
                        }
                    }
                }
            }
        }
    }

    private fun observeDialogResult() {
        // The result is taken from this fragment's own back stack entry, which stays alive while
        // the dialog is on top.
        val navBackStackEntry = findNavController().getBackStackEntry(R.id.generalPracticeSelectionFragment)

        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME &&
                navBackStackEntry.savedStateHandle.contains("continue")
            ) {
                // true records the continue event, clears the selected practice and opens
                // practitioner selection without a practice. false records the close event, but
                // only when the selection is optional.
                navBackStackEntry.savedStateHandle.get<Boolean>("continue")?.let { shouldContinue ->
                    if (shouldContinue) {
                        viewModel.trackEvent(EventKey.PracticeNotFoundContinue)
                        viewModel.setSelectedPractice(null)
                        navigateSafe(
                            GeneralPracticeSelectionFragmentDirections.actionGeneralPracticeSelectionFragmentToGeneralPractitionerSelectionFragment()
                        )
                    } else {
                        if (args.isSelectionOptional) {
                            viewModel.trackEvent(EventKey.PracticeNotFoundClose)
                        }
                    }

                    // Removing the key stops a later resume from acting on the same answer again.
                    navBackStackEntry.savedStateHandle.remove<Boolean>("continue")
                }
            }
        }

        // The observer sits on the back stack entry, which outlives the view, so it is removed
        // when the view is destroyed. Each new view therefore adds exactly one observer, and none
        // is left over from a destroyed view.
        navBackStackEntry.lifecycle.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }
}
