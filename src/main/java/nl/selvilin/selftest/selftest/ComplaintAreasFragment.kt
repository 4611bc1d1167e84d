/*
 * Shows the self-test screen where the user picks complaint areas from a list, then continues
 * either to the questionnaire or to the other-complaint dialog. The list data comes from the
 * activity-shared SelfTestViewModel. The adapter holds the picks and turns the next button on or
 * off through its callback. The view model receives the picks only when next is tapped.
 */
package nl.selvilin.selftest.selftest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.zenrelia.innolib.utils.navigateSafe
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentComplaintAreasBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ComplaintAreasFragment : BaseLockableFragment() {
    lateinit var binding: FragmentComplaintAreasBinding

    private val viewModel: SelfTestViewModel by sharedViewModel()
    /**
     * Kept as a fragment field, so its selection survives view recreation. The callback touches
     * binding, which is set only once onCreateView has run, and it receives true whenever at least
     * one area is picked.
     */
    val multipleChoiceOptionsAdapter = MultipleChoiceOptionsAdapter {
        binding.nextButton.isEnabled = it
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentComplaintAreasBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarView.apply {
            setOnLeftButtonAction { navigateBack() }
            setOnRightButtonAction {
                // Pops back to the home destination and keeps home itself on the stack, because
                // inclusive is false.
                findNavController().popBackStack(R.id.homeFragment, false)
            }
        }
        viewModel.trackPage(PageName.SELF_TEST_PROBLEM_AREA)

        val complaintAreaData = viewModel.complaintAreaData
        binding.problemAreasRecycler.apply {
            adapter = multipleChoiceOptionsAdapter
        }
        multipleChoiceOptionsAdapter.setItems(complaintAreaData.complaintAreas)

        binding.nextButton.setOnClickListener {
            // Copies the selection into the shared view model before navigating, so the
            // questionnaire screen can read it.
            viewModel.initSelectedComplaintsArea(multipleChoiceOptionsAdapter.selection)
            navigateSafe(ComplaintAreasFragmentDirections.actionComplaintAreasFragmentToQuestionnaireFragment())
        }

        binding.otherComplaintButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestOtherProblemArea)
            navigateSafe(ComplaintAreasFragmentDirections.actionComplaintAreasFragmentToOtherComplaintAlertDialogFragment())
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter, which outlives the view, from the recycler that is about to be
        // destroyed.
        binding.problemAreasRecycler.adapter = null
        super.onDestroyView()
    }
}
