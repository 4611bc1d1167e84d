/*
 * Shows a privacy policy dialog that back presses and outside taps cannot close, in which the user
 * accepts the policy by ticking a checkbox and pressing submit. The checkbox turns the submit
 * button on and off, submit asks the view model to accept, and the link opens the URL from the
 * navigation arguments in a custom tab. The view model's status stream then drives the UI: Loading
 * disables submit, Success tracks an event and dismisses, and Error shows a toast and sets the
 * button back from the checkbox.
 */
package nl.selvilin.ui.home.privacypolicy

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import kotlinx.coroutines.launch
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.databinding.DialogPrivacyPolicyBinding
import nl.selvilin.ui.home.privacypolicy.model.UpdatePrivacyStatus
import nl.selvilin.ui.utilities.CustomTabBuilder
import nl.selvilin.ui.utilities.extensions.initDialogWindow
import nl.selvilin.ui.utilities.extensions.setSize
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyPolicyDialog : DialogFragment() {

    val viewModel: PolicyDialogViewModel by viewModel()
    val dialogModelArg: PrivacyPolicyDialogArgs by navArgs()
    lateinit var binding: DialogPrivacyPolicyBinding
    /**
     * Holds the last collected status, so that an Error arriving straight after another Error
     * shows one toast, not two.
     */
    private var lastHandledStatus: UpdatePrivacyStatus? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogPrivacyPolicyBinding.inflate(inflater, container, false)
        initDialogWindow()

        // Back presses and outside taps are ignored, so the dialog closes through the Success
        // branch's dismiss().
        isCancelable = false
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume: a 1080 px wide screen gives (1080 * 0.9).toInt() = 972 px of width,
        // and the height wraps the content.
        setSize { screenWidth, _ -> Size((screenWidth * 0.9).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding) {
            super.onViewCreated(view, savedInstanceState)
            privacyCheckbox.setOnCheckedChangeListener { _, isChecked ->
                submitButton.isEnabled = isChecked
            }
            // This only asks for acceptance; the dialog closes once status reports Success.
            submitButton.setOnClickListener { viewModel.acceptPolicy() }
            privacyLink.setOnClickListener {
                CustomTabBuilder.openUrl(
                    requireContext(),
                    dialogModelArg.url,
                    ContextCompat.getColor(requireContext(), R.color.mi_tertiary_action)
                )
            }

            viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops when the view drops below STARTED and restarts when it returns,
                // so hidden views get no updates.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewModel.status.collect {
                        // Read before overwriting, so the Error check compares against the
                        // emission before this one.
                        val previousStatus = lastHandledStatus
                        lastHandledStatus = it
                        when (it) {
                            UpdatePrivacyStatus.Success -> {
                                viewModel.trackEvent(EventKey.UserPrivacyDialogConfirm)
                                dismiss()
                            }

                            UpdatePrivacyStatus.Loading -> {
                                submitButton.isEnabled = false
                            }

                            UpdatePrivacyStatus.Error -> {
                                if (previousStatus != UpdatePrivacyStatus.Error) showGeneralError()
                                // After an error the button follows the checkbox again, so an
                                // unticked box keeps submit disabled.
                                submitButton.isEnabled = privacyCheckbox.isChecked
                            }

                            UpdatePrivacyStatus.Idle -> {
                                submitButton.isEnabled = privacyCheckbox.isChecked
                            }
                        }
                    }
                }
            }
        }
    }

    fun showGeneralError() {
        Toast.makeText(
            requireContext(),
            getString(R.string.generic_error_message),
            Toast.LENGTH_LONG
        ).show()
    }
}
