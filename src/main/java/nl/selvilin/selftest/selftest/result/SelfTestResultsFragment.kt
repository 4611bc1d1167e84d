/*
 * Shows the self-test results as a selectable list and turns the chosen result into a problem-area
 * request whose outcome drives the screen. onViewCreated fills the adapter from the shared view
 * model's results and wires the complete button to send the first selected item's code.
 * observeViewModel collects selectProblemAreaStatus inside launchScopeStarted and switches the
 * button between its progress, disabled and enabled states. On Success or NoTrajectory it resets
 * the view model's select state and navigates to the advice screen, popping back to homeFragment.
 * The adapter's callbacks enable the button on selection and open a details screen.
 */
package nl.selvilin.selftest.selftest.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.NavOptions
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.selftest.selftest.SelectProblemAreaRequestStatus
import nl.selvilin.selftest.selftest.SelfTestViewModel
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentSelfTestResultBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelfTestResultsFragment : BaseLockableFragment() {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity rather than to this
     * fragment, so its results and request status come from that shared instance.
     */
    val viewModel: SelfTestViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView; the adapter's listeners read it only when they are invoked, so
     * they depend on the view existing at that moment.
     */
    private lateinit var binding: FragmentSelfTestResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentSelfTestResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("MagicNumber")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarView.setOnRightButtonAction {
            navigateBack()
        }
        viewModel.trackPage(PageName.SELF_TEST_RESULT)
        // Inside apply, this is the results list returned by getResults, which is handed straight
        // to the adapter.
        viewModel.getResults().apply {
            binding.resultsRecycler.adapter = resultsOptionsAdapter
            resultsOptionsAdapter.setItems(this)
            binding.completeSelfTestButton.setOnClickListener {
                // Only the first selected item's code is sent; with an empty selection a tap does
                // nothing.
                if (resultsOptionsAdapter.selection.isNotEmpty()) {
                    viewModel.selectProblemArea(code = resultsOptionsAdapter.selection[0].code)
                }
            }
        }
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()
        // Re-enables the button while a selection is still held; with no selection the current
        // enabled state is left as it is.
        if (resultsOptionsAdapter.selection.isNotEmpty()) {
            binding.completeSelfTestButton.isEnabled = true
        }
    }

    override fun onDestroyView() {
        // The adapter belongs to the fragment and outlives the view, so it is detached here to
        // keep the recycler from holding on to it.
        binding.resultsRecycler.adapter = null
        super.onDestroyView()
    }

    /**
     * Created with the fragment rather than the view, so its selection survives view recreation.
     * selectedListener mirrors the selection flag onto the button.
     */
    private val resultsOptionsAdapter = ResultsOptionsAdapter(
        selectedListener = { l -> binding.completeSelfTestButton.isEnabled = l },
        learnMoreListener = { complaintResultItem ->
            viewModel.getMirroDetails(complaintResultItem.code)?.let { mirroDetails ->
                viewModel.trackEvent(EventKey.SelfTestReadMoreResult)
                // Navigates and logs the read-more event only when getMirroDetails returns
                // non-null for the item's code.
                navigateSafe(
                    SelfTestResultsFragmentDirections.actionSelfTestResultsFragmentToMirroDetailsFragment(
                        mirroDetails.title, mirroDetails.longDescription, -1
                    )
                )
            }
        }
    )

    private fun observeViewModel() {
        launchScopeStarted {
            // The collector runs in its own child coroutine, so further collectors can be launched
            // alongside it in the same scope.
            launch {
                viewModel.selectProblemAreaStatus.collect { selectStatus ->
                    when (selectStatus) {
                        is SelectProblemAreaRequestStatus.Error -> {
                            // An error restores the button from its loading state so the user can
                            // retry, and reports a generic message.
                            binding.completeSelfTestButton.isEnabled = true
                            binding.completeSelfTestButton.hideProgress()
                            Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
                        }
                        SelectProblemAreaRequestStatus.Idle -> {
                            // no op
                        }
                        SelectProblemAreaRequestStatus.Loading -> {
                            binding.completeSelfTestButton.showProgress {
                                progressColorRes = R.color.mi_text_color_on_primary
                                buttonTextRes = R.string.complete_self_test_button
                            }
                            // The button stays disabled while a request is in flight, so repeated
                            // taps cannot send duplicate requests.
                            binding.completeSelfTestButton.isEnabled = false
                        }
                        is SelectProblemAreaRequestStatus.Success -> {
                            binding.completeSelfTestButton.isEnabled = true
                            binding.completeSelfTestButton.hideProgress()

                            // The builder is configured, then built inside apply. The select state
                            // is reset before navigating.
                            NavOptions.Builder()
                                .setPopUpTo(R.id.homeFragment, false)
                                .setEnterAnim(R.anim.slide_in_right)
                                .setExitAnim(R.anim.slide_out_left)
                                .setPopEnterAnim(R.anim.slide_in_left)
                                .setPopExitAnim(R.anim.slide_out_right)
                                .apply {
                                    viewModel.resetSelectComplaintState()
                                    navigateSafe(
                                        SelfTestResultsFragmentDirections.actionSelfTestResultsFragmentToAdviceFragment(
                                            selectStatus.trajectoryId
                                        ),
                                        this.build()
                                    )
                                }
                        }
                        is SelectProblemAreaRequestStatus.NoTrajectory -> {
                            // With no trajectory, -1L is passed as the id and the returned advice
                            // travels as barelyAdvice instead.
                            NavOptions.Builder()
                                .setPopUpTo(R.id.homeFragment, false)
                                .setEnterAnim(R.anim.slide_in_right)
                                .setExitAnim(R.anim.slide_out_left)
                                .setPopEnterAnim(R.anim.slide_in_left)
                                .setPopExitAnim(R.anim.slide_out_right)
                                .build().apply {
                                    viewModel.resetSelectComplaintState()
                                    navigateSafe(
                                        SelfTestResultsFragmentDirections.actionSelfTestResultsFragmentToAdviceFragment(
                                            -1L,
                                            barelyAdvice = selectStatus.advice
                                        ),
                                        this
                                    )
                                }
                        }
                    }
                }
            }
        }
    }
}
