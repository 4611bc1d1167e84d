/*
 * Runs the self-test intro screen. On view creation it records a page view, wires the toolbar and
 * start button, asks the view model to load the self test (first closing the current one when
 * requested), and then renders each request status it emits. Loading shows the progress bar.
 * Success shows the test's introduction and enables the start button. Error shows a generic
 * message. The binding is set in onCreateView, and every setup step in onViewCreated relies on it
 * being there.
 */
package nl.selvilin.selftest.selftest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.navArgs

import com.zenrelia.innolib.utils.navigateSafe

import kotlinx.coroutines.launch

import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentSelfTestExplanationBinding

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SelfTestExplanationFragment : BaseLockableFragment() {
    /**
     * Koin's sharedViewModel scopes this instance to the host activity, so other fragments in the
     * same activity see the same loaded test and status flow.
     */
    private val viewModel: SelfTestViewModel by sharedViewModel()
    val args: SelfTestExplanationFragmentArgs by navArgs()

    /**
     * Reading this before onCreateView has run throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSelfTestExplanationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Passing false for attachToParent is required because the fragment manager adds the
        // returned root to the container itself.
        binding = FragmentSelfTestExplanationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.SELF_TEST_INTRO)
        setupToolbar()
        getSelfTest()
        setupListeners()
        observeViewModelRequests()
    }

    fun setupToolbar() {
        binding.toolbarView.apply {
            // Both toolbar buttons do the same thing: they leave the screen through navigateBack.
            setOnLeftButtonAction {
                navigateBack()
            }
            setOnRightButtonAction {
                navigateBack()
            }
        }
    }

    fun getSelfTest() {
        // shouldCloseCurrent defaults to false, so the running test is closed first only when the
        // caller passes true; it is then cleared, so a re-created view does not restart the test again.
        if (args.shouldCloseCurrent && arguments?.getBoolean("shouldCloseCurrent") == true) {
            arguments?.putBoolean("shouldCloseCurrent", false)
            viewModel.closeCurrentAndGetSelfTest()
        } else viewModel.getSelfTest()
    }

    fun setupListeners() {
        binding.startTestButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestIntroStart)
            navigateSafe(SelfTestExplanationFragmentDirections.actionSelfTestExplanationFragmentToComplaintAreasFragment())
        }
    }

    fun observeViewModelRequests() {
        launchScopeStarted {
            launch {
                // Each emission replaces what the screen shows, and collecting continues for as
                // long as the enclosing scope is active.
                viewModel.selfTestRequestStatus.collect { status ->
                    when (status) {
                        is SelfTestRequestStatus.Error -> {
                            // INVISIBLE, not GONE, keeps the bar's layout space so nearby views do
                            // not shift.
                            binding.progressBar2.visibility = View.INVISIBLE
                            // The Throwable in status.error is not shown; a fixed message replaces
                            // the description.
                            binding.selfTestDescription.text =
                                resources.getString(R.string.something_wrong)
                        }
                        is SelfTestRequestStatus.Idle -> {
                            // Do nothing
                        }
                        is SelfTestRequestStatus.Loading -> {
                            binding.progressBar2.visibility = View.VISIBLE
                        }
                        is SelfTestRequestStatus.Success -> {
                            binding.progressBar2.visibility = View.INVISIBLE
                            binding.selfTestDescription.text = status.data.introduction
                            binding.startTestButton.isEnabled = true
                        }
                    }
                }
            }
        }
    }
}
