/*
 * Handles the origin choice that opens the GP onboarding path. Each of the five origin rows first
 * records its OriginType in the shared view model through selectOrigin, then navigates to the
 * screen for that origin. Every target except the registration form receives the chosen OriginType
 * as an argument. The "other" origin skips all selection screens and goes straight to the
 * registration form with empty GP ids.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zenrelia.innolib.utils.navigateSafe

import nl.selvilin.ui.databinding.FragmentOriginSelectionBinding
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.CustomerGeneralPracticeIds
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

/**
 * First screen of the GP proposition: the user says where they come from (a health centre, a GP
 * practice, a holiday, Ukraine or elsewhere). The choice is kept in the shared GP view model and
 * decides which selection screen follows.
 */
class OriginSelectionFragment : BaseGPOnbardingFragment() {

    private var _binding: FragmentOriginSelectionBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it at any other time throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOriginSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The origin is stored before navigating, so the view model already holds it when the
            // next screen is created.
            centerOriginItem.setOnClickListener {
                selectOrigin(OriginType.GP_CENTER)
                navigateSafe(
                    OriginSelectionFragmentDirections
                        .actionOriginSelectionFragmentToGeneralCentersSelectionFragment(OriginType.GP_CENTER)
                )
            }
            practiceOriginItem.setOnClickListener {
                selectOrigin(OriginType.GP)
                // Only this route marks the practice choice as optional. isPreviousButtonVisible
                // keeps its default of true.
                navigateSafe(
                    OriginSelectionFragmentDirections
                        .actionOriginSelectionFragmentToGeneralPracticeSelectionFragment(isSelectionOptional = true, originType = OriginType.GP)
                )
            }
            vacationOriginItem.setOnClickListener {
                selectOrigin(OriginType.VACATION)
                navigateSafe(
                    OriginSelectionFragmentDirections
                        .actionOriginSelectionFragmentToVacationCategorySelectionFragment(OriginType.VACATION)
                )
            }
            ukrainianOriginItem.setOnClickListener {
                selectOrigin(OriginType.UKRAINIAN)
                navigateSafe(
                    OriginSelectionFragmentDirections
                        .actionOriginSelectionFragmentToUkrainianDestinationSelectionFragment(OriginType.UKRAINIAN)
                )
            }
            otherOriginItem.setOnClickListener {
                selectOrigin(OriginType.OTHERS)
                // CustomerGeneralPracticeIds() has all three ids null, because nothing was chosen
                // on this path. isSkipped keeps its default of false.
                navigateSafe(
                    OriginSelectionFragmentDirections.actionOriginSelectionFragmentToRegistrationFormFragment(
                        ExtraOnboardingInfo(CustomerGeneralPracticeIds(), OriginType.OTHERS)
                    )
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example while it is on the back stack, so the
        // binding is dropped here to release the old view hierarchy.
        _binding = null
    }

    /**
     * A new origin drops the selections made for an earlier one.
     */
    private fun selectOrigin(originType: OriginType) {
        // The view model is reset only when the origin changes. For example, choosing GP, going
        // back and choosing GP again keeps the earlier practice selection, while switching from GP
        // to VACATION clears it.
        if (viewModel.getSelectedOrigin() != originType) viewModel.resetStates()
        viewModel.setSelectedOrigin(originType)
    }
}
