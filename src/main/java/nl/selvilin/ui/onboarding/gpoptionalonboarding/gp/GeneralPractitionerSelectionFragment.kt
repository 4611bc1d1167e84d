/*
 * Lets the user pick a general practitioner from an already chosen practice during optional
 * onboarding, then moves on to the registration form. onCreate puts the practice from the
 * navigation arguments into the shared viewModel. onViewCreated then either loads that practice's
 * practitioners or, when there is no practice, jumps straight to registration and removes itself
 * from the back stack. The adapter reports selections, search input and "not found" taps, and the
 * viewModel's status flow fills the adapter. The "not found" dialog sends its answer back through
 * this destination's saved state handle under "continue".
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.AnalyticsEvent
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.analytics.TrackSearchItem
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentGeneralPractitionerSelectionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.BaseGPOnbardingFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo
import nl.selvilin.ui.utilities.extensions.usePushPopAnimation
import nl.selvilin.ui.utilities.extensions.visibleIf
import org.koin.android.ext.android.inject

class GeneralPractitionerSelectionFragment : BaseGPOnbardingFragment() {

    /**
     * Assigned in onCreateView. The adapter's listeners read it, so they must only fire while a
     * view exists.
     */
    lateinit var binding: FragmentGeneralPractitionerSelectionBinding

    val args: GeneralPractitionerSelectionFragmentArgs by navArgs()

    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onViewCreated, so the null check on the selected practice there sees the
        // argument value.
        viewModel.setSelectedPractice(args.selectedPractice)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentGeneralPractitionerSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the old list is detached from it here.
        binding.recyclerview.adapter = null
        super.onDestroyView()
    }

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it for
     * that reason. A true selection enables Next and also advances at once. A false one only
     * disables Next. The not-found path logs an event and opens the cancel/continue dialog, with a
     * message formatted with the app name.
     */
    private val generalPractitionerAdapter =
        GeneralPracticeSelectionAdapter(
            selectedListener = { itemSelected ->
                binding.footer.nextButton.isEnabled = itemSelected
                if (itemSelected) navigateToNextStep()
            },
            notFoundListener = {
                viewModel.trackEvent(EventKey.PractitionerNotFound)

                val title = getString(R.string.practitioner_not_found_title)
                val message = getString(
                    R.string.practitioner_not_found_message,
                    getString(R.string.app_name),
                )

                navigateSafe(
                    GeneralPractitionerSelectionFragmentDirections.actionGeneralPractitionerSelectionFragmentToCancelContinueDialogFragment(
                        title,
                        message,
                        true,
                    )
                )
            },
            notFoundTextResource = R.string.practitioner_not_found_button,
            trackSearchListener = { it: TrackSearchItem ->
                viewModel.trackSearchEvent(it, AnalyticsEvent(EventKey.SearchPractitioner))
            }
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPage(PageName.GP_PRACTITIONER)

        // Shows the step after the number returned for EXTRA_USER_INFORMATION. For example, if
        // that number is 2, step 3 is highlighted.
        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(
            OnboardingState.EXTRA_USER_INFORMATION
        ) + 1)

        binding.recyclerview.adapter = generalPractitionerAdapter
        // Drops items left from an earlier view, so the list stays empty until a new Success
        // status arrives.
        generalPractitionerAdapter.clearItems()

        // With a practice, this fetches its practitioners and starts listening for the not-found
        // dialog's answer.
        if (viewModel.getSelectedPractice() != null) {
            viewModel.getPracticeGeneralPractitioners()
            observeDialogResult()
        } else {
            // No practice selected: skip this step and remove it from the back stack
            val navOptions = navOptions {
                // popUpTo with inclusive removes this fragment, so Back from registration does not
                // return to a step that was skipped. The !! on the origin throws if no origin was
                // set.
                usePushPopAnimation()
                popUpTo(R.id.generalPractitionerSelectionFragment) { inclusive = true }
            }
            navigateSafe(
                GeneralPractitionerSelectionFragmentDirections.actionGeneralPractitionerSelectionFragmentToRegistrationFormFragment(
                    ExtraOnboardingInfo(viewModel.getCustomerGeneralPracticeIds(), viewModel.getSelectedOrigin()!!)
                ),
                navOptions
            )
        }

        // Restores the enabled state when the adapter already holds a selection, such as when the
        // view is rebuilt after returning from the back stack.
        binding.footer.nextButton.isEnabled = generalPractitionerAdapter.selection != null
        binding.footer.nextButton.setOnClickListener { navigateToNextStep() }
        binding.footer.previousButton.setOnClickListener { navigateBack() }

        binding.searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {}

                override fun beforeTextChanged(
                    sequence: CharSequence?,
                    i: Int,
                    i1: Int,
                    i2: Int
                ) {
                }

                override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                    // Filters on the full current text at each change, not on the changed range.
                    generalPractitionerAdapter.filterItems(sequence.toString())
                }
            }
        )

        // While searching, the header elements are hidden to give the results more room, and the
        // toolbar is shown. Clearing focus reverses this.
        binding.searchEditText.setOnFocusChangeListener { _, hasFocus ->
            binding.stepsCounter.visibility = if (hasFocus) View.GONE else View.VISIBLE
            binding.selectGeneralPractitionerTitle.visibility = if (hasFocus) View.GONE else View.VISIBLE
            binding.selectGeneralPractitionerDescription.visibility = if (hasFocus) View.GONE else View.VISIBLE
            binding.toolbarView.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        // Clears focus first, so the focus listener restores the header, then hides the keyboard.
        binding.toolbarView.setOnRightButtonAction {
            binding.searchEditText.clearFocus()
            hideSoftwareKeyboardIfNeeded()
        }

        observeViewModel()
    }

    /**
     * Does nothing when no item is selected.
     */
    private fun navigateToNextStep() {
        generalPractitionerAdapter.selection?.let {
            viewModel.setSelectedPractitioner(it)
            navigateToRegistration()
        }
    }

    private fun observeViewModel() {
        launchScopeStarted {
            launch {
                // The progress bar is visible only for Loading. Error shows the throwable's
                // localized message in a toast. Success replaces the adapter's items. Any other
                // status only updates the progress bar.
                viewModel.getGeneralPractitionersStatus.collect { selectPractitionerStatus ->
                    binding.progressBar2.visibleIf(selectPractitionerStatus is GetGeneralPractitionerSelectionRequestStatus.Loading)

                    when (selectPractitionerStatus) {
                        is GetGeneralPractitionerSelectionRequestStatus.Error -> {
                            Toast.makeText(
                                requireContext(),
                                selectPractitionerStatus.error.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        is GetGeneralPractitionerSelectionRequestStatus.Success -> {
                            generalPractitionerAdapter.setItems(selectPractitionerStatus.generalPracticeList)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeDialogResult() {
        // The dialog writes its Boolean into this entry's savedStateHandle. The entry resumes when
        // the dialog closes, so the result is checked on ON_RESUME.
        val backStackEntry = findNavController().getBackStackEntry(R.id.generalPractitionerSelectionFragment)

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    if (backStackEntry.savedStateHandle.contains("continue")) {
                        val result: Boolean? = backStackEntry.savedStateHandle.get("continue")

                        result?.let {
                            // True logs the continue event and skips the practitioner. False only
                            // logs the close, leaving the user on this screen.
                            if (it) {
                                viewModel.trackEvent(EventKey.PractitionerNotFoundContinue)
                                skipPractitionerStep()
                            }
                            else {
                                viewModel.trackEvent(EventKey.PractitionerNotFoundClose)
                            }

                            // Removing the key stops the same answer from being handled again on
                            // the next resume.
                            backStackEntry.savedStateHandle.remove<Boolean>("continue")
                        }
                    }
                }
            }
        }

        backStackEntry.lifecycle.addObserver(observer)

        // onViewCreated adds an observer on every new view. Removing it when each view is
        // destroyed keeps observers from piling up on the same back stack entry.
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    backStackEntry.lifecycle.removeObserver(observer)
                }
            }
        )
    }

    fun skipPractitionerStep() {
        // Clears any practitioner stored earlier, so registration proceeds without one.
        viewModel.setSelectedPractitioner(null)
        navigateToRegistration()
    }

    fun navigateToRegistration() {
        // Passes the customer's practice IDs and the origin. Unlike the no-practice branch, this
        // keeps this fragment on the back stack, so Back returns here. The !! throws if the origin
        // is null.
        navigateSafe(
            GeneralPractitionerSelectionFragmentDirections.actionGeneralPractitionerSelectionFragmentToRegistrationFormFragment(
                ExtraOnboardingInfo(viewModel.getCustomerGeneralPracticeIds(), viewModel.getSelectedOrigin()!!)
            )
        )
    }
}
