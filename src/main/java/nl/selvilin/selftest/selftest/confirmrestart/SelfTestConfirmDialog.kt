/*
 * Shows a confirmation dialog before a self test starts. The module name comes from the navigation
 * arguments and is written into the title and description. Close and reject both log a cancel
 * event through the view model and dismiss. Confirm logs a confirm event, records a start event
 * through the page tracker, and navigates to the self test screen before dismissing. The binding
 * is created in onCreateView, so initView and initListeners only run once it exists.
 */
package nl.selvilin.selftest.selftest.confirmrestart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import nl.selvilin.analytics.PageTracker
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.DialogSelfTestConfirmBinding
import nl.selvilin.ui.utilities.extensions.initDialogWindow
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelfTestConfirmDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSelfTestConfirmBinding

    val viewModel: SelfTestConfirmViewModel by viewModel()
    val pageTracker by inject<PageTracker>()

    /**
     * Built lazily from the fragment arguments through SelfTestConfirmDialogArgs.fromBundle on
     * first access, so a missing or null module name fails here.
     */
    val args: SelfTestConfirmDialogArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelfTestConfirmBinding.inflate(inflater, container, false)
        initDialogWindow()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListeners()
    }

    private fun initView() {
        val mirroModuleName = args.mirroModuleName
        // The same module name fills the placeholder in both the title and the description
        // strings.
        binding.dialogTitle.text = getString(R.string.title_start_selftest_confirm, mirroModuleName)
        binding.dialogDescription.text = getString(R.string.description_start_selftest_confirm, mirroModuleName)
    }

    private fun initListeners() {
        binding.run {
            closeButton.setOnClickListener {
                viewModel.trackEvent(EventKey.SelfTestCloseHomeTrajectoryCancel)
                dismiss()
            }
            // Reject behaves exactly like close: it logs the same cancel event and does not
            // navigate.
            rejectButton.setOnClickListener {
                viewModel.trackEvent(EventKey.SelfTestCloseHomeTrajectoryCancel)
                dismiss()
            }
            confirmButton.setOnClickListener {
                viewModel.trackEvent(EventKey.SelfTestCloseHomeTrajectoryConfirm)
                // Navigation is called before dismiss, while the dialog is still shown.
                navigateToSelfTest()
                dismiss()
            }
        }
    }

    /**
     * Button events go through the view model, while this start event goes straight to the page
     * tracker.
     */
    fun navigateToSelfTest() {
        pageTracker.trackEvent(EventKey.SelfTestHomeStart)
        navigateSafe(
            actionId = R.id.action_selfTestConfirmDialog_to_selfTestFragment,
            args = bundleOf(
                "shouldCloseCurrent" to true
            )
        )
    }

    companion object
}
