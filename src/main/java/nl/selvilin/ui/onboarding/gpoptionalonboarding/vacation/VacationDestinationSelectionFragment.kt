/*
 * Shows the vacation destination step of onboarding, where the user searches a list of
 * destinations and picks one. The view model loads the destinations, its status flow feeds them
 * into the adapter, and the search field filters them as the user types. Picking an item enables
 * the next button and moves on at once to the registration form, carrying the choice along. When
 * the search box has focus, the step header is hidden and a toolbar is shown instead.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.vacation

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
import nl.selvilin.domain.analytics.TrackSearchItem
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.FragmentVacationDestinationSelectionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.BaseGPOnbardingFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GeneralPracticeSelectionAdapter
import nl.selvilin.ui.onboarding.gpoptionalonboarding.gp.GetGeneralPractitionerSelectionRequestStatus
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo
import nl.selvilin.ui.utilities.extensions.visibleIf
import org.koin.android.ext.android.inject

class VacationDestinationSelectionFragment : BaseGPOnbardingFragment() {

  private val onboardingNavigationHandler by inject<OnboardingNavigationUtility>()

  /**
   * Assigned in onCreateView, so the adapter callbacks that touch it only work once the view
   * exists.
   */
  lateinit var binding: FragmentVacationDestinationSelectionBinding

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)

    binding = FragmentVacationDestinationSelectionBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * Built when the fragment is constructed. The arguments, in order, are: a selection callback, a
   * not-found action, the label of the not-found button, and a search-tracking callback.
   */
  val vacationDestinationAdapter = GeneralPracticeSelectionAdapter(
    { isEnabled ->
      binding.footer.nextButton.isEnabled = isEnabled
      // Selecting a destination continues straight to the next step
      if (isEnabled) {
        navigateToNextStep()
      }
    },
    {
      viewModel.trackEvent(EventKey.HolidayDestinationNotFound)
      // The dialog opens with canContinue = false, so the user cannot go on from it without a
      // destination.
      navigateSafe(
        VacationDestinationSelectionFragmentDirections
          .actionVacationDestinationSelectionFragmentToCancelContinueDialogFragment(
            title = getString(R.string.select_destination_not_found_title),
            message = getString(R.string.select_destination_not_found_description),
            canContinue = false
          )
      )
    },
    R.string.select_destination_not_found_button,
    { query: TrackSearchItem ->
      viewModel.trackSearchEvent(query, analyticsEvent = AnalyticsEvent(EventKey.SearchHolidayDestination))
    }
  )

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    viewModel.trackPage(PageName.GP_HOLIDAY_DESTINATION)

    binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
    // Shows the step after the one for EXTRA_USER_INFORMATION. For example, if that call returns
    // 2, the counter shows step 3.
    binding.stepsCounter.setCurrentStep(onboardingNavigationHandler.getCurrentStepNumber(OnboardingState.EXTRA_USER_INFORMATION) + 1)

    binding.recyclerview.adapter = vacationDestinationAdapter

    //We disable button because by default no item is selected
    binding.footer.nextButton.isEnabled = vacationDestinationAdapter.selection != null

    // Only starts the load. The list reaches the adapter through the collector in
    // observeViewModel.
    viewModel.getVacationDestinations()

    // Covers the case where a selection already exists when the user taps next. A fresh selection
    // navigates by itself through the adapter callback.
    binding.footer.nextButton.setOnClickListener { navigateToNextStep() }
    binding.footer.previousButton.setOnClickListener { navigateBack() }

    binding.searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        val query = text.toString()
        // Runs on every keystroke, so the list is filtered against the full current text each
        // time.
        vacationDestinationAdapter.filterItems(query)
      }

      override fun afterTextChanged(p0: Editable?) {}

    })

    // While the user is searching, the counter, title and description are hidden to make room, and
    // the toolbar appears in their place.
    binding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
      binding.stepsCounter.isVisible = !hasFocus
      binding.selectVacationDestinationTitle.isVisible = !hasFocus
      binding.selectVacationDestinationDescription.isVisible = !hasFocus
      binding.toolbarView.isVisible = hasFocus
    }

    binding.toolbarView.setOnRightButtonAction {
      // Clearing focus fires the focus listener above, which restores the header and hides the
      // toolbar again.
      binding.searchEditText.clearFocus()
    }

    observeViewModel()
  }

  private fun navigateToNextStep() {
    // Does nothing when no destination is selected. The origin must already have been chosen at an
    // earlier step, because a null origin makes the `!!` throw.
    vacationDestinationAdapter.selection?.let {
      navigateSafe(
        VacationDestinationSelectionFragmentDirections
          .actionVacationDestinationSelectionFragmentToRegistrationFormFragment(
            extraOnboardingInfo = ExtraOnboardingInfo(
              customerGeneralPracticeIds = viewModel.getCustomerGeneralPracticeIds(),
              originType = viewModel.getSelectedOrigin()!!,
              vacationType = viewModel.getVacationCategory(),
              vacationDestinationName = it.name
            )
          )
      )
    }
  }

  private fun observeViewModel() {
    launchScopeStarted {
      launch {
        // Collected inside launchScopeStarted, which comes from the base fragment.
        viewModel.getVacationDestinationsStatus.collect { status ->
          binding.progressBar2.visibleIf(status is GetGeneralPractitionerSelectionRequestStatus.Loading)
          when (status) {
            is GetGeneralPractitionerSelectionRequestStatus.Error -> {
              // Reports the failure only as a short toast, and the adapter keeps whatever items it
              // already had.
              Toast.makeText(requireContext(), status.error.localizedMessage, Toast.LENGTH_SHORT)
                .show()
            }

            GetGeneralPractitionerSelectionRequestStatus.Idle -> {}
            GetGeneralPractitionerSelectionRequestStatus.Loading -> {}
            is GetGeneralPractitionerSelectionRequestStatus.Success -> {
              // Replaces the adapter's items with the loaded list.
              vacationDestinationAdapter.setItems(status.generalPracticeList)
            }
          }
        }
      }
    }
  }

}
