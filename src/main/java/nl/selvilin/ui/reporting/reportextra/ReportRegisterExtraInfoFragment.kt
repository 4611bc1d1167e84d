/*
 * Collects a relation, email address and phone number for someone else's report and merges them
 * into the user info received through the navigation arguments. On Next, the view model validates
 * and submits that info. Its flows push per-field validation results and a questionnaire state
 * back to this screen. Each state either changes the footer or moves the user on to triage, chat,
 * a dialog or home. Dialog answers come back through this destination's back stack entry saved
 * state and are read when that entry resumes.
 */
package nl.selvilin.ui.reporting.reportextra

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenrelia.innolib.utils.navigateSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentReportRegisterExtraInfoBinding
import nl.selvilin.ui.reporting.reportregistration.ReportRegisterInfoFragmentDirections
import nl.selvilin.ui.triage.extension.isReportResumable
import nl.selvilin.ui.triage.model.TriageDialogModel
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.TriageStatePresentation
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState
import nl.selvilin.ui.utilities.ValidationResult
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.invisible
import nl.selvilin.ui.utilities.extensions.showTriageCustomDialog
import nl.selvilin.ui.utilities.extensions.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReportRegisterExtraInfoFragment : BaseLockableFragment() {

    val viewModel by viewModel<ReportRegisterExtraInfoViewModel>()
    val args by navArgs<ReportRegisterExtraInfoFragmentArgs>()

    private var _binding: FragmentReportRegisterExtraInfoBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws
     * because of the non-null assertion.
     */
    val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportRegisterExtraInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
        // while it sits on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this screen from the back stack tracks the
        // page again.
        viewModel.trackPage(PageName.WIZARD_CASE_FOR_OTHER_CONTACT_DATA)

        initViews()
        setListeners()
        observeFormValidation()
        observeDialogResult()
    }

    fun initViews() {
        binding.phoneNumberField.setInputType(InputType.TYPE_CLASS_PHONE)
    }

    private fun observeFormValidation() {
        // Each collector gets its own child launch because collect suspends until its flow ends,
        // so a second collect in the same coroutine would never start.
        launchScopeStarted {
            launch {
                viewModel.startTriageStatus.collect {
                    handleSaveRequestStatus(it)
                }
            }
            launch {
                // The Boolean result maps straight onto the field: true clears the error and false
                // shows the invalid-relation message.
                viewModel.relationCorrect.collect {
                    when (it) {
                        true -> {
                            binding.relationField.removeError()
                        }
                        false -> {
                            binding.relationField.setError(getString(R.string.text_invalid_relation))
                        }
                    }
                }
            }
            launch {
                viewModel.emailCorrect.collect {
                    when (it) {
                        true -> {
                            binding.emailAdress.removeError()
                        }
                        false -> {
                            binding.emailAdress.setError(getString(R.string.email_validation_error))
                        }
                    }
                }
            }
            launch {
                viewModel.phoneCorrect.collect {
                    when (it) {
                        is ValidationResult.Valid -> {
                            binding.phoneNumberField.removeError()
                        }
                        is ValidationResult.Invalid -> {
                            // Invalid carries its own string resource id, so the phone message
                            // depends on which check failed.
                            binding.phoneNumberField.setError(resources.getString(it.errorStringKey))
                        }
                    }
                }
            }
        }
    }

    private fun setListeners() {
        binding.footer.nextButton.setOnClickListener {
            // The user info is built from the field values as they are at the moment of the tap.
            viewModel.validateAndSubmitForm(createUserInfo())
            // The text listeners are attached only after the first Next tap, so typing before that
            // does not update the view model; later taps just replace them with equal lambdas.
            listenToFormChanges()
        }

        binding.footer.previousButton.setOnClickListener {
            navigateBack()
        }

        binding.toolbarView.setOnRightButtonAction {
            navigateToHomeScreen()
        }
    }

    private fun listenToFormChanges() {
        binding.apply {
            relationField.onTextChanged = { viewModel.relation = it }
            phoneNumberField.onTextChanged = { viewModel.phoneNumber = it }
            emailAdress.onTextChanged = { viewModel.email = it }
        }
    }

    fun handleSaveRequestStatus(questionnaireState: QuestionnaireState) {
        when (questionnaireState) {
            is QuestionnaireState.Success -> {
                val triageState = questionnaireState.triageModel.state
                // The resumable check runs before the branch below, so a resumable report is
                // marked available whatever state follows.
                if (triageState.isReportResumable())
                    viewModel.setCurrentReportAvailable()
                // States not listed here fall through to the empty else and leave the screen
                // unchanged.
                when (triageState) {
                    TriageStatePresentation.NEW,
                    TriageStatePresentation.IN_PROGRESS ->
                        startTriage(questionnaireState.triageModel)
                    TriageStatePresentation.CLOSED ->
                        showTriageNotAvailableDialog(questionnaireState.triageModel)
                    TriageStatePresentation.FINISHED ->
                        startChat()
                    TriageStatePresentation.FINISHED_TO_HOME ->
                        showGenericGoHomeDialog(questionnaireState.triageModel)
                    else -> {}
                }
            }
            is QuestionnaireState.Loading -> {
                // Hiding and disabling Next blocks double submission while loading; the Success
                // branch does not restore the footer.
                binding.footer.progressBar.visible()
                binding.footer.nextButton.invisible()
                binding.footer.nextButton.isEnabled = false
            }
            is QuestionnaireState.Error -> {
                binding.footer.progressBar.gone()
                binding.footer.nextButton.visible()
                binding.footer.nextButton.isEnabled = true
                Toast.makeText(
                    requireContext(),
                    getString(R.string.something_wrong),
                    Toast.LENGTH_SHORT
                ).show()
            }
            is QuestionnaireState.CovCheckFailed -> {
                viewModel.trackEvent(EventKey.WizardNewCaseRegistrationError)
                viewModel.trackPage(PageName.WIZARD_COV_FAILED_POPUP)
                // The failure dialog is opened first, then the footer is reset so the user can try
                // again after closing it.
                navigateSafe(ReportRegisterExtraInfoFragmentDirections.actionReportRegisterExtraInfoFragmentToCovResultDialogFragment())
                binding.footer.progressBar.gone()
                binding.footer.nextButton.visible()
                binding.footer.nextButton.isEnabled = true
            }
            is QuestionnaireState.Idle -> {
                // Do nothing
            }
            else -> {}
        }
    }

    private fun startTriage(triageModel: TriageModel) {
        val action = ReportRegisterExtraInfoFragmentDirections
            .actionReportRegisterExtraInfoFragmentToTriageStarterFragment(triageModel)
        navigateSafe(action)
    }

    private fun startChat() {
        val action =
            ReportRegisterExtraInfoFragmentDirections.actionReportRegisterExtraInfoFragmentToChatFragment()
        navigateSafe(action)
    }

    // Handles the result a dialog leaves in this entry's saved state once the fragment resumes
    private fun observeDialogResult() {
        with(findNavController()) {
            // The entry's own lifecycle is observed instead of the view's, so a result written
            // while a dialog covered this screen is picked up when the entry resumes.
            val navBackStackEntry = getBackStackEntry(R.id.reportRegisterExtraInfoFragment)
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME &&
                    navBackStackEntry.savedStateHandle.contains("DIALOG_TYPE_PARAM") &&
                    navBackStackEntry.savedStateHandle.contains("IS_PRIMARY_CLICKED")
                ) {
                    handleGenericDialogResult(navBackStackEntry.savedStateHandle)
                }
            }

            navBackStackEntry.lifecycle.addObserver(observer)

            // Without this removal, each recreated view would add one more observer to the same
            // entry and a single dialog result would be handled several times.
            viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY)
                    navBackStackEntry.lifecycle.removeObserver(observer)
            })
        }
    }

    /**
     * The result is read on resume, for example after the generic dialog was shown with the
     * FINISH_TO_HOME tag and the user pressed its primary button.
     */
    fun handleGenericDialogResult(savedStateHandle: SavedStateHandle) {
        // Only the primary button of FINISH_TO_HOME goes home; anything else is ignored, but its
        // key is still cleared below.
        when (savedStateHandle.get<String>("DIALOG_TYPE_PARAM")) {
            "FINISH_TO_HOME" -> if (savedStateHandle.get<Boolean>("IS_PRIMARY_CLICKED") == true) navigateToHomeScreen()
        }
        // Only the type key is removed, yet that is enough: the resume check needs both keys, so
        // the same result is not handled again on the next resume.
        savedStateHandle.remove<String>("DIALOG_TYPE_PARAM")
    }

    private fun navigateToHomeScreen() {
        val action =
            ReportRegisterExtraInfoFragmentDirections.actionReportRegisterExtraInfoFragmentToHomeFragment()
        navigateSafe(action)
    }

    private fun showTriageNotAvailableDialog(triageModel: TriageModel) {
        // A popup supplied by the triage model takes priority; without one, the dedicated
        // not-available dialog is opened instead.
        triageModel.popup?.let {
            showGenericDialog(it)
        } ?: run {
            val action =
                ReportRegisterExtraInfoFragmentDirections.actionReportRegisterExtraInfoFragmentToTriageNotAvailableDialogFragment()
            navigateSafe(action)
        }
    }

    fun showGenericGoHomeDialog(triageModel: TriageModel) {
        viewModel.trackEvent(EventKey.TriageActionGoToHome)
        // If the model has no popup, showGenericDialog does nothing, so only the analytics event
        // is recorded.
        showGenericDialog(triageModel.popup)
    }

    fun showGenericDialog(triageDialogModel: TriageDialogModel?) {
        triageDialogModel?.let {
            showTriageCustomDialog(
                it,
                ReportRegisterInfoFragmentDirections.Companion::actionGlobalGenericDialogFragment,
                "FINISH_TO_HOME"
            )
        }
    }

    fun createUserInfo(): ReportedUserInfo {
        // copy keeps every other field from the navigation argument and replaces only the three
        // typed values.
        val userInfo = args.userInfo
        return userInfo.copy(
            relationToUser = binding.relationField.value.toString(),
            email = binding.emailAdress.value.toString(),
            phoneNumber = binding.phoneNumberField.value.toString()
        )
    }
}
