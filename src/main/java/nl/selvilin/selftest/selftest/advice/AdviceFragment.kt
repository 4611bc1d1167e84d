/*
 * Shows a self-test result as advice, in one of two ways: a plain healthy-advice text passed in
 * the navigation arguments, or a trajectory loaded by id through TrajectoryViewModel and shown as
 * HTML text plus a list of mirro and outcome items. onViewCreated picks the path, and the healthy
 * path returns before any observer is set up or any request is made. On the trajectory path, three
 * view-model flows are collected while the view lives: loading the trajectory, closing it after a
 * yes/no dialog, and authenticating before a mirro page opens in a custom tab. The adapter is
 * created with the fragment and outlives each view, so onDestroyView clears it and detaches it.
 */
package nl.selvilin.selftest.selftest.advice

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.questionnaire.ui.util.extension.visibleOrGone
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.selftest.selftest.advice.adapter.AdviceItem
import nl.selvilin.selftest.selftest.advice.adapter.AdviceListAdapter
import nl.selvilin.selftest.selftest.model.AdvicePresentation
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentAdviceBinding
import nl.selvilin.ui.utilities.CustomTabBuilder
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.DialogUtils
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.util.HtmlUtil
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdviceFragment : BaseLockableFragment() {

    lateinit var binding: FragmentAdviceBinding
    val viewModel: TrajectoryViewModel by viewModel()
    val args: AdviceFragmentArgs by navArgs()

    /**
     * The trailing lambda handles the mirro item and starts authentication, while
     * linkClickListener opens an outcome link directly without authenticating.
     */
    private val adapter: AdviceListAdapter = AdviceListAdapter(
        learnMoreClickListener = { title, longDescription, blogId ->
            learnMoreClicked(title, longDescription, blogId)
        },
        linkClickListener = { link ->
            navigateToMiroLink(link)
        }
    ) { link, blogId ->
        goToMirro(link, blogId)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentAdviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so coming back to this fragment from the back stack tracks
        // the page again.
        viewModel.trackPage(PageName.SELF_TEST_ADVICE)

        binding.toolbarView.setOnRightButtonAction { navigateBack() }
        setupAdapter()
        // A non-null barelyAdvice means a healthy result, and the early return skips the close
        // button, the observers and getTrajectory, so no view-model flow is collected for this
        // screen.
        args.barelyAdvice?.let { barelyAdvice ->
            populateHealthyAdvice(barelyAdvice)
            return
        }
        // canClose only reveals the button; populateAdvice hides it again if the loaded trajectory
        // is already closed.
        if (args.canClose) {
            binding.closeTrajectoryButton.isVisible = true
            binding.adviceTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            binding.closeTrajectoryButton.setOnClickListener {
                viewModel.trackEvent(EventKey.SelfTestClose)
                // Confirming only asks the view model to close; the progress state, any error and
                // the navigation back all come later through closeTrajectoryStatus.
                DialogUtils.createYesNoBuilder(
                    requireContext(),
                    R.string.close_trajectory_title,
                    R.string.close_trajectory_description,
                    { dialog, _ ->
                        viewModel.trackEvent(EventKey.SelfTestCloseConfirm)
                        viewModel.closeTrajectory()
                        dialog.dismiss()
                    },
                    { dialog, _ ->
                        viewModel.trackEvent(EventKey.SelfTestCloseCancel)
                        dialog.dismiss()
                    },
                    R.string.close_trajectory_positive,
                    R.string.close_trajectory_negative
                ).create().show()
            }
            binding.toolbarView.title = getString(R.string.current_trajectory)
        }

        // The observers are launched before getTrajectory is called, so the collectors are in
        // place when the request starts emitting statuses.
        observeViewModel()
        viewModel.getTrajectory(args.trajectoryId)
    }

    override fun onDestroyView() {
        // The adapter field survives the view, and the RecyclerView holds it, so clearing the
        // items and detaching it keeps the destroyed view hierarchy from staying referenced.
        adapter.clearItems()
        binding.mirroRecyclerView.adapter = null
        super.onDestroyView()
    }

    fun setupAdapter() {
        binding.mirroRecyclerView.adapter = adapter
    }

    private fun observeViewModel() {
        // The view lifecycle scope cancels every collection when the view is destroyed, and each
        // flow gets its own child launch because collect suspends indefinitely, so a second
        // sequential collect would never start.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.getTrajectoryStatus.collect { getTrajectoryStatus ->
                    when (getTrajectoryStatus) {
                        GetTrajectoryRequestStatus.Idle -> Unit
                        is GetTrajectoryRequestStatus.Error -> {
                            Toast.makeText(
                                requireContext(),
                                getTrajectoryStatus.error.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        is GetTrajectoryRequestStatus.Success -> {
                            populateAdvice(getTrajectoryStatus.advicePresentation)
                        }
                    }
                }
            }
            launch {
                viewModel.closeTrajectoryStatus.collect { closeTrajectoryStatus ->
                    when (closeTrajectoryStatus) {
                        CloseTrajectoryRequestStatus.Idle -> Unit
                        // isInvisible keeps the button's layout space while the loading indicator
                        // shows in its place.
                        CloseTrajectoryRequestStatus.Loading -> {
                            binding.closeTrajectoryButton.isInvisible = true
                            binding.closeTrajectoryLoading.isVisible = true
                        }
                        is CloseTrajectoryRequestStatus.Error -> {
                            Toast.makeText(
                                requireContext(),
                                closeTrajectoryStatus.error.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                            // Restoring the button after a failed close lets the user try again.
                            binding.closeTrajectoryButton.isVisible = true
                            binding.closeTrajectoryLoading.isInvisible = true
                        }
                        is CloseTrajectoryRequestStatus.Success -> {
                            navigateBack()
                        }
                    }
                }
            }
            launch {
                viewModel.mirroAuthenticationStatus.collect { mirroAuthenticationStatus ->
                    when (mirroAuthenticationStatus) {
                        MirroAuthenticationRequestStatus.Idle -> Unit
                        // The loading state is shown inside the adapter's list rather than on a
                        // fragment view.
                        MirroAuthenticationRequestStatus.Loading -> showGoToMirroLoading(true)
                        is MirroAuthenticationRequestStatus.Error -> {
                            showGoToMirroLoading(false)
                            Toast.makeText(
                                requireContext(),
                                mirroAuthenticationStatus.error.localizedMessage,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        is MirroAuthenticationRequestStatus.Success -> {
                            showGoToMirroLoading(false)
                            // Opens the URL returned by authentication, not the link carried by
                            // the clicked item.
                            CustomTabBuilder.openUrl(
                                requireContext(),
                                mirroAuthenticationStatus.url,
                                resources.getColor(R.color.mi_tertiary_action, null)
                            )
                        }
                    }
                }
            }
        }
    }

    fun showGoToMirroLoading(show: Boolean) {
        adapter.showMirroLoading(show)
    }

    /**
     * The link is only recorded for tracking; the page opens when mirroAuthenticationStatus later
     * emits Success for this blogId.
     */
    fun goToMirro(link: String, blogId: Int) {
        viewModel.trackEvent(EventKey.SelfTestOpenTips)
        viewModel.trackUrl(link)
        viewModel.authenticateMirro(blogId)
    }

    fun learnMoreClicked(title: String, longDescription: String, blogId: Int) {
        viewModel.trackEvent(EventKey.SelfTestReadMoreAdvice)
        // The title, long description and blogId travel as navigation arguments to the details
        // screen.
        navigateSafe(
            AdviceFragmentDirections.actionAdviceFragmentToMirroDetailsFragment(title, longDescription, blogId),
        )
    }

    /**
     * The advice text is always rendered first, and the list and its items depend only on
     * mirroUse. For example, mirroUse true with two outcomes gives three items, with the mirro
     * item first and the outcomes after it in their given order.
     */
    fun populateAdvice(advice: AdvicePresentation) {
        populateAdviceText(advice.adviceText)

        binding.mirroRecyclerView.isVisible = advice.mirroUse

        val items = mutableListOf<AdviceItem>()
        if (advice.mirroUse) {
            items.add(
                AdviceItem.AdviceMirroItem(
                    advice.mirro.title,
                    advice.mirro.shortDescription,
                    advice.mirro.link,
                    advice.mirro.blogId,
                    advice.mirro.longDescription,
                    false
                )
            )
            // When outcomes is null, the list holds only the mirro item.
            advice.outcomes?.let { outcomes ->
                items.addAll(outcomes.map { outcome ->
                    AdviceItem.AdviceOutcomeItem(
                        outcome.title,
                        outcome.description,
                        outcome.link,
                        outcome.linkText,
                    )
                })
            }
            adapter.setItems(items)
        } else {
            binding.adviceDescription.text = HtmlUtil.fromHtml(advice.adviceText)
        }

        // The listener is attached only once a trajectory has loaded; the healthy path hides this
        // button instead.
        binding.chatButton.setOnClickListener {
            viewModel.trackEvent(EventKey.SelfTestStartChat)
            navigateSafe(R.id.chatFragment)
        }

        // A closed trajectory hides the close button whatever canClose said. It also replaces the
        // toolbar title with the mirro title and the formatted creation date, overriding the
        // current-trajectory title set in onViewCreated.
        if (advice.isClosed) {
            binding.closeTrajectoryButton.isGone = true
            binding.adviceTitle.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            binding.toolbarView.title =
                "${advice.mirro.title} - ${DateFormat.DATE_MESSAGE_FORMAT.format(advice.createdDate)}"
        }
    }

    /**
     * Unlike goToMirro, this opens the link straight away, with no authentication step, though it
     * tracks the same event and URL.
     */
    fun navigateToMiroLink(link: String) {
        viewModel.trackEvent(EventKey.SelfTestOpenTips)
        viewModel.trackUrl(link)
        CustomTabBuilder.openUrl(requireContext(), link, resources.getColor(R.color.mi_tertiary_action, null))
    }

    fun populateAdviceText(advice: String) {
        // LinkMovementMethod is what makes the links in the HTML text respond to taps.
        binding.adviceDescription.movementMethod = LinkMovementMethod.getInstance()
        binding.adviceDescription.text = HtmlUtil.fromHtml(advice)
    }

    /**
     * Hides the chat button and the list and uses the healthy-result title, so only the text is
     * left on screen.
     */
    fun populateHealthyAdvice(healthyAdvice: String) {
        binding.chatButton.gone()
        populateAdviceText(healthyAdvice)

        binding.adviceTitle.text = getString(R.string.title_healthy_self_test_result)

        binding.mirroRecyclerView.visibleOrGone(false)
    }

    companion object
}
