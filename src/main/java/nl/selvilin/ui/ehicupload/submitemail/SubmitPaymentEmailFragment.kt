/*
 * Screen that collects an email, submits it through the view model and then acts on the triage
 * that follows. Typed text goes into viewModel.email on every change, and the next button asks the
 * view model to submit it. The fragment then reacts only to the submitEmailRequestStatus flow it
 * collects. An EmailSubmitted status makes it call startTriage, and a TriageStarted status sends
 * it to the triage starter, a not-available dialog, the chat or a toast, according to the triage
 * state.
 */
package nl.selvilin.ui.ehicupload.submitemail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import com.zenrelia.innolib.utils.addTextChangedListener
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.innolib.utils.popBackStackSafe
import kotlinx.coroutines.launch
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.chat.ChatFragmentDirections
import nl.selvilin.ui.databinding.FragmentSubmitPaymentEmailBinding
import nl.selvilin.ui.dialogs.GenericTwoButtonDialogFragment
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.TriageStatePresentation
import nl.selvilin.ui.utilities.extensions.invisible
import nl.selvilin.ui.utilities.extensions.showTriageCustomDialog
import nl.selvilin.ui.utilities.extensions.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubmitPaymentEmailFragment : BaseLockableFragment() {

    val viewModel: SubmitPaymentEmailViewModel by viewModel()

    private var _binding: FragmentSubmitPaymentEmailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * the !! throws.
     */
    val binding: FragmentSubmitPaymentEmailBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSubmitPaymentEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the fragment, which can outlive its view, does not keep the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        observeViewModel()
        observeDialogResult()
    }

    /**
     * The triage's FINISH_TO_HOME popup goes home on its primary button, as on the EHIC screen.
     * The entry outlives the view, so the observer goes with the view.
     */
    private fun observeDialogResult() {
        // Looks up this destination's own entry; getBackStackEntry throws if that entry is not on
        // the back stack.
        val entry = findNavController().getBackStackEntry(R.id.submitPaymentEmailFragment)
        val observer = LifecycleEventObserver { _, event ->
            val handle = entry.savedStateHandle
            if (event == Lifecycle.Event.ON_RESUME && handle.contains(GenericTwoButtonDialogFragment.DIALOG_TYPE)) {
                if (handle.get<String>(GenericTwoButtonDialogFragment.DIALOG_TYPE) == "FINISH_TO_HOME" &&
                    handle.get<Boolean>(GenericTwoButtonDialogFragment.IS_PRIMARY_CLICKED) == true
                ) {
                    navigateToHome()
                }
                // The type key is removed once a stored result has been checked, whichever button
                // was pressed, so the same result is not handled again at the next ON_RESUME.
                handle.remove<String>(GenericTwoButtonDialogFragment.DIALOG_TYPE)
            }
        }
        entry.lifecycle.addObserver(observer)
        // Each onViewCreated registers a new observer on the same entry, so without this removal a
        // recreated view would stack observers that each navigate.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) entry.lifecycle.removeObserver(observer)
        })
    }

    private fun setListeners() {
        binding.footer.nextButton.setOnClickListener {
            viewModel.submitEmail()
        }
        binding.footer.previousButton.setOnClickListener {
            popBackStackSafe()
        }
        binding.closeButton.setOnClickListener {
            navigateToHome()
        }
        // Keeps viewModel.email in step with every edit, so submitEmail reads the current text
        // rather than being passed it.
        binding.input.addTextChangedListener {
            viewModel.email = it.toString()
        }
    }

    private fun observeViewModel() {
        launchScopeStarted {
            launch {
                viewModel.submitEmailRequestStatus.collect {
                    when (it) {
                        SubmitEmailRequestStatus.Idle -> {}
                        SubmitEmailRequestStatus.Loading -> showLoading(true)
                        SubmitEmailRequestStatus.Success.EmailSubmitted -> {
                            // The spinner set by Loading stays up here, because only TriageStarted
                            // or an error clears it, so one tap shows it across both the submit
                            // and the triage request.
                            viewModel.startTriage()
                        }

                        is SubmitEmailRequestStatus.Success.TriageStarted -> {
                            showLoading(false)
                            handleTriageResponse(it.triageModel)
                        }

                        is SubmitEmailRequestStatus.Error.ApiError -> {
                            // Shows the ApiError's toString, which, as a data class, includes the
                            // wrapped Throwable.
                            Toast.makeText(requireContext(), it.toString(), Toast.LENGTH_SHORT)
                                .show()
                            showLoading(false)
                        }

                        SubmitEmailRequestStatus.Error.InvalidEmail -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.text_invalid_email),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            showLoading(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Swaps the next button for the progress bar while a request runs and back afterward, so the
     * invisible button cannot be tapped during loading.
     */
    fun showLoading(isLoadingVisible: Boolean) {
        if (isLoadingVisible) {
            binding.footer.progressBar.visible()
            binding.footer.nextButton.invisible()
        } else {
            binding.footer.nextButton.visible()
            binding.footer.progressBar.invisible()
        }
    }

    fun handleTriageResponse(triageModel: TriageModel) {
        // Example: NEW or IN_PROGRESS opens the triage starter with this model, CLOSED shows the
        // not-available dialog, FINISHED opens the chat, and any other state only shows a toast
        // naming it.
        when (triageModel.state) {
            TriageStatePresentation.NEW, TriageStatePresentation.IN_PROGRESS -> {
                navigateToTriagePage(triageModel)
            }

            TriageStatePresentation.CLOSED -> {
                showTriageNotAvailableDialog(triageModel)
            }

            TriageStatePresentation.FINISHED -> {
                startChat()
            }

            else -> {
                Toast.makeText(
                    requireContext(),
                    "Unexpected state : ${triageModel.state}",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }
        }
    }

    private fun showTriageNotAvailableDialog(triageModel: TriageModel) {
        // With a popup, the custom dialog is tagged FINISH_TO_HOME, which observeDialogResult
        // reads back to go home on the primary button; with no popup, a fixed not-available dialog
        // opens instead.
        triageModel.popup?.let {
            showTriageCustomDialog(
                it,
                ChatFragmentDirections.Companion::actionGlobalGenericDialogFragment,
                "FINISH_TO_HOME"
            )
        } ?: run {
            navigateSafe(SubmitPaymentEmailFragmentDirections.actionSubmitEmailFragmentToTriageNotAvailableDialogFragment())
        }
    }

    private fun startChat() {
        navigateSafe(SubmitPaymentEmailFragmentDirections.actionSubmitEmailFragmentToChatFragment())
    }

    fun navigateToHome() {
        navigateSafe(SubmitPaymentEmailFragmentDirections.actionSubmitEmailFragmentToHomeFragment())
    }

    private fun navigateToTriagePage(triageModel: TriageModel) {
        navigateSafe(
            SubmitPaymentEmailFragmentDirections
                .actionSubmitEmailFragmentToTriageStarterFragment(
                    triageModel,
                )
        )
    }
}
