/*
 * Shows a detail screen for Mirro, filled from navigation arguments, with a button that asks the
 * view model to authenticate for the given blog id. Once the view exists, the page is tracked, the
 * views are filled, and then authentication status from a view model shared with the hosting
 * activity is collected. A loading state swaps the button for a spinner. An error shows a toast,
 * and success tracks the URL and opens it in a custom tab.
 */
package nl.selvilin.selftest.selftest.mirro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.selftest.selftest.advice.MirroAuthenticationRequestStatus
import nl.selvilin.selftest.selftest.advice.TrajectoryViewModel
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentMirroDetailsBinding
import nl.selvilin.ui.utilities.CustomTabBuilder
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MirroDetailsFragment : BaseLockableFragment() {

    val args: MirroDetailsFragmentArgs by navArgs()
    /**
     * Koin scopes this view model to the hosting activity, so the authentication status it emits
     * is shared with other fragments in that activity.
     */
    private val viewModel: TrajectoryViewModel by sharedViewModel()

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMirroDetailsBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMirroDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.SELF_TEST_MIRRO)
        initView()
        observeViewModel()
    }

    fun initView() {
        binding.toolbarView.setOnLeftButtonAction {
            navigateBack()
        }

        binding.mirroTitle.text = getString(R.string.mirro_title_prefix, args.title)
        binding.mirroDescription.text = args.description

        // A blogId equal to INVALID_ID means there is nothing to authenticate against, so the
        // button is hidden rather than disabled.
        binding.goToMirro.visibility = if (args.blogId == INVALID_ID) View.GONE else View.VISIBLE
        binding.goToMirro.setOnClickListener { viewModel.authenticateMirro(args.blogId) }
    }

    private fun observeViewModel() {
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.mirroAuthenticationStatus.collect {
                when (it) {
                    is MirroAuthenticationRequestStatus.Loading -> showGoToMirroLoading(true)
                    is MirroAuthenticationRequestStatus.Error -> {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.generic_error_message),
                            Toast.LENGTH_SHORT
                        ).show()
                        showGoToMirroLoading(false)
                    }

                    is MirroAuthenticationRequestStatus.Success -> {
                        // Tracking happens before the URL is opened, so the events are recorded
                        // even if opening the tab fails.
                        viewModel.trackUrl(it.url)
                        viewModel.trackEvent(EventKey.SelfTestOpenMirroFromReadMore)
                        navigateToMiroLink(it.url)
                        showGoToMirroLoading(false)
                    }

                    // Idle needs no action, so the button and spinner stay as they are.
                    MirroAuthenticationRequestStatus.Idle -> Unit
                }
            }
        }
    }

    private fun showGoToMirroLoading(isVisible: Boolean) {
        // INVISIBLE rather than GONE keeps both views' space in the layout, so swapping the
        // spinner and button does not shift the layout.
        binding.goToMirroLoading.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        binding.goToMirro.visibility = if (isVisible) View.INVISIBLE else View.VISIBLE
    }

    private fun navigateToMiroLink(link: String) {
        // The color is read with a null theme, so it comes straight from the resource and is used
        // for the custom tab toolbar.
        CustomTabBuilder.openUrl(requireContext(), link, resources.getColor(R.color.mi_tertiary_action, null))
    }

    companion object {
        private const val INVALID_ID = -1
    }
}
