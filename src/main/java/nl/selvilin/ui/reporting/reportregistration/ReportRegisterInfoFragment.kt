/*
 * Collects identity details about the person a report concerns, either the user or someone else,
 * in a form whose texts and visible fields depend on the navigation argument's person type. The
 * Next button builds a ReportedUserInfo from the fields. For the user it hands the info to the
 * view model to validate and submit. For someone else it validates it and moves on to the
 * extra-info screen. Validity and request-status flows are collected in coroutines launched from
 * onViewCreated. The internal handlers turn a profile-request status or a save status into filled
 * fields, progress UI, dialogs or navigation. Results from generic dialogs come back through this
 * destination's back-stack SavedStateHandle.
 */
package nl.selvilin.ui.reporting.reportregistration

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
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.zenrelia.innolib.utils.navigateSafe
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentReportRegisterInfoBinding
import nl.selvilin.ui.onboarding.model.Gender
import nl.selvilin.ui.profile.userInformation.ProfileRequestStatus
import nl.selvilin.ui.reporting.selectregistertype.ReportPersonType
import nl.selvilin.ui.triage.extension.isReportResumable
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.TriageStatePresentation
import nl.selvilin.ui.triage.questionnaire.QuestionnaireState
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.invisible
import nl.selvilin.ui.utilities.extensions.showTriageCustomDialog
import nl.selvilin.ui.utilities.extensions.visible
import nl.selvilin.ui.utilities.valueAsGender
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ReportRegisterInfoFragment : BaseLockableFragment() {

    /**
     * Holds the binding only while the view exists; it is set in onCreateView and cleared in
     * onDestroyView.
     */
    private var _binding: FragmentReportRegisterInfoBinding? = null
    internal val args: ReportRegisterInfoFragmentArgs by navArgs()
    /**
     * Throws if used before onCreateView or after onDestroyView, so delayed callbacks must read
     * _binding instead.
     */
    internal val binding get() = _binding!!
    /**
     * The view model is created with the person type from the navigation arguments, so it knows
     * from the start whose details it validates.
     */
    internal val viewModel: ReportRegisterInfoViewModel by viewModel { parametersOf(args.userType) }
    internal val uiConfigProvider: UiConfigProvider by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentReportRegisterInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters: views are configured and listeners attached before the flows start, so
     * collectors that touch the fields find them set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        trackPage()
        initViews()
        setListeners()
        observeFormValidation()
        observeDialogResult()
    }

    private fun trackPage() {
        // Exhaustive over the two person types, so a new type makes this fail to compile until it
        // is given a page name.
        val pageName = when (args.userType) {
            ReportPersonType.MYSELF -> PageName.WIZARD_CASE_FOR_MYSELF
            ReportPersonType.OTHERS -> PageName.WIZARD_CASE_FOR_OTHER
        }
        viewModel.trackPage(pageName)
    }

    private fun initViews() {
        when (args.userType) {
            ReportPersonType.MYSELF -> {
                binding.title.text = getString(R.string.basic_form_formal_title)
                binding.description.text = getString(R.string.description_reported_user_info)
                binding.nameField.setHint(getString(R.string.name_field_hint))
                binding.lastnameField.setHint(getString(R.string.last_name_hint))
                binding.bsnField.setHint(getString(R.string.bsn_hint))
            }

            // Phone and email are hidden when reporting someone else, but createUserInfo still
            // reads them and sends their current text.
            ReportPersonType.OTHERS -> {
                binding.title.text = getString(R.string.basic_form_others_title)
                binding.description.text = getString(R.string.description_reported_user_others_info)
                binding.nameField.setHint(getString(R.string.others_name_field_hint))
                binding.lastnameField.setHint(getString(R.string.others_last_name_hint))
                binding.bsnField.setHint(getString(R.string.others_bsn_hint))
                binding.phoneNumberField.gone()
                binding.emailAdress.gone()
            }
        }
        initBirthdayField()
        // Input types are set after the branch because they apply to both person types; the BSN
        // field accepts digits only.
        binding.bsnField.setInputType(InputType.TYPE_CLASS_NUMBER)
        binding.phoneNumberField.setInputType(InputType.TYPE_CLASS_PHONE)
    }

    private fun initBirthdayField() {
        // TYPE_NULL stops the keyboard opening, so a date can only be entered through the picker
        // opened on tap.
        binding.birthDateField.setInputType(InputType.TYPE_NULL)
        // The picker's end is the current wall-clock time read as UTC, and it opens on today's UTC
        // date, so later days cannot be chosen.
        binding.birthDateField.onTextAreaClicked = {
            val upperBound = LocalDateTime.now()
                .atZone(ZoneId.ofOffset("UTC", ZoneOffset.UTC))
                .toInstant()
                .toEpochMilli()

            val materialDatePicker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(R.string.birth_date_picker_title)
                .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setEnd(upperBound)
                        .build(),
                )
                .build()

            materialDatePicker.show(parentFragmentManager, "datePicker")
            // The selection is written as BIRTH_DATE_FORMAT text, the form the view model parses.
            materialDatePicker.addOnPositiveButtonClickListener(BirthDateSelectedHandler(materialDatePicker, this))
        }
    }

    private fun setListeners() {
        // For the user, the result of submitting arrives later as a save status. For someone else,
        // validation is synchronous and navigation happens only when it returns true.
        binding.footer.nextButton.setOnClickListener {
            val info = createUserInfo()
            when (args.userType) {
                ReportPersonType.MYSELF -> {
                    viewModel.validateAndSubmitForm(
                        userInfo = info,
                        isAbroad = binding.noBSNCheckbox.isChecked,
                    )
                }

                ReportPersonType.OTHERS -> {
                    if (viewModel.validateForm(info, binding.noBSNCheckbox.isChecked)) {
                        navigateToExtraInfo(userInfo = info)
                    }
                }
            }
            // Live field-to-view-model syncing starts only after the first Next tap. Tapping again
            // reassigns the same callbacks rather than stacking them.
            listenToFormChanges()
        }

        binding.footer.previousButton.setOnClickListener {
            navigateBack()
        }

        binding.toolbarView.setOnRightButtonAction {
            navigateToHomeScreen()
        }

        // Ticking "no BSN" is tracked as an event and swaps the BSN input for the address fields.
        binding.noBSNCheckbox.setOnCheckedChangeListener { _, checked ->
            val event = if (checked) {
                EventKey.WizardBSNUnknownChecked
            } else {
                EventKey.WizardBSNUnknownUnchecked
            }
            viewModel.trackEvent(event)
            showAddressFields(checked)
        }
    }

    private fun showAddressFields(checked: Boolean) {
        binding.homeNumberField.visibility = if (checked) View.VISIBLE else View.GONE
        // The house-number error reappears only if an earlier validation left text in it, so
        // ticking the box does not show an empty error row.
        binding.houseNumberError.visibility =
            if (checked && binding.houseNumberError.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.homeNumberPostfixField.visibility = if (checked) View.VISIBLE else View.GONE
        binding.zipcodeField.visibility = if (checked) View.VISIBLE else View.GONE

        // The BSN field is disabled and dimmed to 0.6 alpha while unknown. validateBsn is re-run
        // with the new flag, so a BSN error can be cleared when the field no longer counts.
        binding.bsnField.setIsDisabled(checked)
        viewModel.validateBsn(checked, binding.bsnField.value.toString())
        val alpha = if (checked) {
            0.6f
        } else {
            1.0f
        }
        binding.bsnField.alpha = alpha
        if (checked) {
            // Scroll down so the address fields come into view
            binding.scrollView.postDelayed({
                // Uses _binding because the view may be destroyed during the 200 ms delay, and the
                // non-null binding would throw then.
                _binding?.scrollView?.smoothScrollBy(0, 500)
            }, 200)
        }
    }

    private fun navigateToExtraInfo(userInfo: ReportedUserInfo) {
        ReportRegisterInfoFragmentDirections.actionReportRegisterInfoFragmentToReportRegisterExtraInfoFragment(
            userInfo = userInfo,
        ).also { navigateSafe(it) }
    }

    /**
     * Each callback pushes edits straight into the view model. BSN, zipcode and house number also
     * pass the current checkbox state, because whether they are required depends on it.
     */
    private fun listenToFormChanges() {
        binding.nameField.onTextChanged = { viewModel.name = it }
        binding.lastnameField.onTextChanged = { viewModel.lastName = it }
        binding.emailAdress.onTextChanged = { viewModel.setEmail(it) }
        binding.bsnField.onTextChanged = { viewModel.setBSN(isBSNUnkown(), it) }
        binding.phoneNumberField.onTextChanged = { viewModel.phoneNumber = it }
        binding.zipcodeField.onTextChanged = { viewModel.setZipCode(isBSNUnkown(), it) }
        binding.homeNumberField.onTextChanged = { viewModel.setHouseNumber(isBSNUnkown(), it) }
    }

    /**
     * A ticked checkbox means the BSN is unknown; the address fields are then used instead of the
     * BSN.
     */
    private fun isBSNUnkown(): Boolean {
        return binding.noBSNCheckbox.isChecked
    }

    private fun observeFormValidation() {
        // Each field's validity flow gets its own coroutine (the observers suspend while their
        // flow runs); the collectors show or clear the field errors.
        launchScopeStarted {
            launch { NameCorrectObserver(this@ReportRegisterInfoFragment).observe() }
            launch { LastNameCorrectObserver(this@ReportRegisterInfoFragment).observe() }
            launch { collectBsnCorrect() }
            launch { ZipcodeCorrectObserver(this@ReportRegisterInfoFragment).observe() }
            launch { HouseNumberCorrectObserver(this@ReportRegisterInfoFragment).observe() }
            launch { collectEmailCorrect() }
            launch { collectBirthDateCorrect() }
            launch { collectPhoneCorrect() }
            launch { collectGenderCorrect() }
            launch { ProfileRequestStatusObserver(this@ReportRegisterInfoFragment).observe() }
            launch { StartTriageStatusObserver(this@ReportRegisterInfoFragment).observe() }
        }
    }

    /**
     * Dialogs opened from this screen write their result into this destination's SavedStateHandle.
     * Reading it on ON_RESUME of the back-stack entry picks it up once the dialog closes.
     */
    private fun observeDialogResult() {
        val currentBackStackEntry = findNavController().run {
            getBackStackEntry(R.id.reportRegisterInfoFragment)
        }
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                currentBackStackEntry.savedStateHandle.run {
                    // Both keys must be present. Removing the type key after handling makes later
                    // resumes skip the result instead of acting on it again.
                    if (contains("DIALOG_TYPE_PARAM") && contains(
                            "IS_PRIMARY_CLICKED",
                        )
                    ) {
                        handleGenericDialogResult(this)
                    }
                }
            }
        }
        // The entry outlives the view, so the observer is removed when the view is destroyed.
        // Otherwise each view recreation would add another observer.
        currentBackStackEntry.lifecycle.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    currentBackStackEntry.lifecycle.removeObserver(observer)
                }
            },
        )
    }

    /**
     * Removing DIALOG_TYPE_PARAM is enough to consume the result, because the observer requires
     * both keys before calling this.
     */
    private fun handleGenericDialogResult(savedStateHandle: SavedStateHandle) {
        // Only the primary button of the "FINISH_TO_HOME" dialog navigates. Anything else is just consumed.
        if (savedStateHandle.get<String>("DIALOG_TYPE_PARAM") == "FINISH_TO_HOME" &&
            savedStateHandle.get<Boolean>("IS_PRIMARY_CLICKED") == true
        ) {
            navigateToHomeScreen()
        }
        savedStateHandle.remove<String>("DIALOG_TYPE_PARAM")
    }

    private fun navigateToHomeScreen() {
        ReportRegisterInfoFragmentDirections.actionReportRegisterInfoFragmentToHomeFragment()
            .also { navigateSafe(it) }
    }

    internal fun handlePopulateRequestStatus(status: ProfileRequestStatus) {
        when (status) {
            is ProfileRequestStatus.Error -> {
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                    .show()
            }

            ProfileRequestStatus.Idle, ProfileRequestStatus.Loading -> {
            }

            is ProfileRequestStatus.Success -> {
                // The name is always set. Each optional field is set only when the profile has a
                // value, so existing text stays when it is null.
                binding.nameField.setValue(status.data.name)
                status.data.lastname?.let { binding.lastnameField.setValue(it) }
                status.data.phoneNumber?.let { binding.phoneNumberField.setValue(it) }
                status.data.zipcode?.let { binding.zipcodeField.setValue(it) }
                status.data.houseNumber?.let { binding.homeNumberField.setValue(it) }
                status.data.houseNumberPostfix?.let { binding.homeNumberPostfixField.setValue(it) }
                status.data.email?.let { binding.emailAdress.setValue(it) }
                status.data.dateOfBirth?.let { binding.birthDateField.setValue(it) }
                // The stored gender is mapped to its localized label. Any other value, including
                // null, clears the gender field.
                val gender = when (status.data.gender) {
                    Gender.MALE.gender -> resources.getString(R.string.man)
                    Gender.FEMALE.gender -> resources.getString(R.string.woman)
                    else -> ""
                }
                binding.genderField.setValue(gender)
            }
        }
    }

    internal fun handleSaveRequestStatus(status: QuestionnaireState) {
        when (status) {
            is QuestionnaireState.Error -> {
                viewModel.trackEvent(EventKey.WizardNewCaseRegistrationError)
                binding.footer.progressBar.gone()
                binding.footer.nextButton.visible()
                binding.footer.nextButton.isEnabled = true
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT)
                    .show()
            }

            QuestionnaireState.Idle -> {
            }

            // Next is hidden and disabled while saving, so a second tap cannot start another
            // submission.
            QuestionnaireState.Loading -> {
                binding.footer.progressBar.visible()
                binding.footer.nextButton.invisible()
                binding.footer.nextButton.isEnabled = false
            }

            is QuestionnaireState.Success -> {
                val triageState = status.triageModel.state
                // A resumable report is flagged in the view model before any navigation below.
                if (triageState.isReportResumable()) {
                    viewModel.setCurrentReportAvailable()
                }
                // NEW or IN_PROGRESS open the triage, CLOSED shows a not-available dialog,
                // FINISHED opens the chat, and FINISHED_TO_HOME offers a go-home dialog. Any other
                // state does nothing.
                when (triageState) {
                    TriageStatePresentation.NEW, TriageStatePresentation.IN_PROGRESS -> {
                        startTriage(status.triageModel)
                    }

                    TriageStatePresentation.CLOSED -> {
                        showTriageNotAvailableDialog(status.triageModel)
                    }

                    TriageStatePresentation.FINISHED -> {
                        startChat()
                    }

                    TriageStatePresentation.FINISHED_TO_HOME -> {
                        showGenericGoHomeDialog(status.triageModel)
                    }

                    else -> Unit
                }
            }

            is QuestionnaireState.CovCheckFailed -> {
                // A failed check is tracked both as an error event and as a popup page view. The
                // result dialog opens and the Next button is restored, as in the error case.
                viewModel.trackEvent(EventKey.WizardNewCaseRegistrationError)
                viewModel.trackPage(PageName.WIZARD_COV_FAILED_POPUP)
                ReportRegisterInfoFragmentDirections.actionReportRegisterInfoFragmentToCovResultDialogFragment()
                    .also { navigateSafe(it) }
                binding.footer.progressBar.gone()
                binding.footer.nextButton.visible()
                binding.footer.nextButton.isEnabled = true
            }

            else -> Unit
        }
    }

    private fun showGenericGoHomeDialog(triageModel: TriageModel) {
        viewModel.trackEvent(EventKey.TriageActionGoToHome)
        // Without a popup in the model nothing is shown, though the event has already been
        // tracked.
        triageModel.popup?.let {
            showTriageCustomDialog(
                it,
                ReportRegisterInfoFragmentDirections.Companion::actionGlobalGenericDialogFragment,
                "FINISH_TO_HOME",
            )
        }
    }

    private fun startTriage(triageModel: TriageModel) {
        viewModel.trackEvent(EventKey.WizardNewCaseContinueCovSuccess)
        ReportRegisterInfoFragmentDirections.actionReportRegisterInfoFragmentToTriageStarterFragment(
            triageModel = triageModel,
        ).also { navigateSafe(it) }
    }

    private fun startChat() {
        ReportRegisterInfoFragmentDirections.actionReportRegisterInfoFragmentToChatFragment()
            .also { navigateSafe(it) }
    }

    private fun showTriageNotAvailableDialog(triageModel: TriageModel) {
        // A popup from the server takes precedence and uses the same "FINISH_TO_HOME" dialog. The
        // return skips the fallback not-available dialog.
        triageModel.popup?.let {
            showTriageCustomDialog(
                it,
                ReportRegisterInfoFragmentDirections.Companion::actionGlobalGenericDialogFragment,
                "FINISH_TO_HOME",
            )
            return
        }
        ReportRegisterInfoFragmentDirections.actionReportRegisterInfoFragmentToTriageNotAvailableDialogFragment()
            .also { navigateSafe(it) }
    }

    /**
     * The first argument flags whether the user reports about themselves. The BSN and the address
     * fields are mutually exclusive. For example, with "no BSN" ticked, bsn is null and zipcode,
     * house number and postfix hold the field text. Unticked, bsn holds the text and the three
     * address values are null.
     */
    private fun createUserInfo(): ReportedUserInfo {
        return ReportedUserInfo(
            args.userType == ReportPersonType.MYSELF,
            binding.nameField.value.toString(),
            binding.lastnameField.value.toString(),
            "",
            bsn = if (isBSNUnkown()) null else binding.bsnField.value.toString(),
            zipcode = if (isBSNUnkown()) binding.zipcodeField.value.toString() else null,
            houseNumber = if (isBSNUnkown()) binding.homeNumberField.value.toString() else null,
            houseNumberPostfix = if (isBSNUnkown()) {
                binding.homeNumberPostfixField.value.toString()
            } else {
                null
            },
            gender = binding.genderField.valueAsGender().gender,
            email = binding.emailAdress.value.toString(),
            phoneNumber = binding.phoneNumberField.value.toString(),
            dateOfBirth = binding.birthDateField.value.toString(),
        )
    }

    companion object
}
