/*
 * Shows the first vacation step of the optional onboarding, where the user picks a holiday inside
 * or outside the Netherlands. The choice is stored in the viewModel inherited from
 * BaseGPOnbardingFragment, and the screen then moves on to vacation destination selection.
 * onCreate passes an optional originType navigation argument to that viewModel. onCreateView
 * inflates the layout binding, and onViewCreated tracks the page, sets up the step counter and
 * wires up the click listeners. Because binding is lateinit and assigned only in onCreateView,
 * nothing may use it before that call.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.vacation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.ui.databinding.FragmentVacationCategorySelectionBinding
import nl.selvilin.ui.onboarding.OnboardingNavigationUtility
import nl.selvilin.ui.onboarding.gpoptionalonboarding.BaseGPOnbardingFragment
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.VacationType
import org.koin.android.ext.android.inject

class VacationCategorySelectionFragment : BaseGPOnbardingFragment() {

    private val onboardingNavigationHandler: OnboardingNavigationUtility by inject()

    /**
     * The arguments are read lazily from the fragment's Bundle, and originType is null when it was
     * not passed.
     */
    val args: VacationCategorySelectionFragmentArgs by navArgs()

    lateinit var binding: FragmentVacationCategorySelectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a non-null origin is forwarded, so a missing argument leaves the viewModel's origin
        // unchanged.
        args.originType?.let {
            viewModel.setSelectedOrigin(it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentVacationCategorySelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPage(PageName.GP_HOLIDAY_COUNTRY)

        binding.stepsCounter.createSteps(onboardingNavigationHandler.getStepsNumber())
        // The current step is the number returned for EXTRA_USER_INFORMATION plus one, so a
        // returned value of 2 shows step 3.
        binding.stepsCounter.setCurrentStep(
            onboardingNavigationHandler.getCurrentStepNumber(OnboardingState.EXTRA_USER_INFORMATION) + 1
        )
        // Next starts enabled only when a category is already stored, for example after the user
        // comes back to this screen.
        binding.footer.nextButton.isEnabled = viewModel.getVacationCategory() != null

        // Tapping an option stores the category, marks this option selected and clears the other,
        // then navigates at once. Because of this, Next mostly matters when the user returns with
        // a stored choice.
        binding.itemInsideNetherlands.setOnClickListener {
            viewModel.setVacationCategory(VacationType.VACATION_NL)
            binding.footer.nextButton.isEnabled = true
            binding.itemInsideNetherlands.isSelected = true
            binding.itemOutsideNetherlands.isSelected = false
            val action =
                VacationCategorySelectionFragmentDirections.actionVacationCategorySelectionFragmentToVacationDestinationSelectionFragment()
            navigateSafe(action)
        }

        binding.itemOutsideNetherlands.setOnClickListener {
            // This mirrors the inside option with VACATION_OTHER and the selection states swapped.
            viewModel.setVacationCategory(VacationType.VACATION_OTHER)
            binding.footer.nextButton.isEnabled = true
            binding.itemOutsideNetherlands.isSelected = true
            binding.itemInsideNetherlands.isSelected = false
            val action =
                VacationCategorySelectionFragmentDirections.actionVacationCategorySelectionFragmentToVacationDestinationSelectionFragment()
            navigateSafe(action)
        }

        binding.footer.nextButton.setOnClickListener {
            // Next navigates to the same destination as the options without changing the stored
            // category.
            val action =
                VacationCategorySelectionFragmentDirections.actionVacationCategorySelectionFragmentToVacationDestinationSelectionFragment()
            navigateSafe(action)
        }
        binding.footer.previousButton.setOnClickListener {
            navigateBack()
        }
    }
}
