/*
 * A fragment that shows an identity confirmation form with fields for first name, last name, birth
 * date, document type, document number and BSN. It copies each edit into ConfirmIdFormViewModel
 * and asks the view model to validate the form when the next button is pressed. When
 * uiConfigProvider.hasGpProposition is true, it hides the name, birth-date and BSN fields and
 * wires listeners only for document type and number. Six per-field validity flows and two request
 * status flows are collected in coroutines started through launchScopeStarted, each handed to a
 * collector factory. The back key and both toolbar buttons lead to the same yes/no close dialog.
 */
package nl.selvilin.ui.confirmId

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.google.android.material.datepicker.MaterialDatePicker
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.identification.DocumentType
import nl.selvilin.domain.model.identification.IdentificationInfo
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.databinding.FragmentConfirmIdFormBinding
import nl.selvilin.ui.utilities.DateFormat
import nl.selvilin.ui.utilities.DialogUtils
import nl.selvilin.ui.utilities.extensions.formatLocalDateTime
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

open class ConfirmIdFormFragment : BaseLockableFragment() {
    val viewModel: ConfirmIdFormViewModel by viewModel()
    private val uiConfigProvider: UiConfigProvider by inject()
    /**
     * Navigation arguments for this destination; the messageId is passed on to the view model each
     * time the view is created.
     */
    val args: ConfirmIdFormFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so it must not be read before the view exists or the lateinit
     * access throws.
     */
    private lateinit var binding: FragmentConfirmIdFormBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentConfirmIdFormBinding.inflate(inflater, container, false)
        // The back callback is registered against viewLifecycleOwner, so it is removed when this
        // view is destroyed and added again when the view is recreated.
        setupBackHandler()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = binding.run {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackPage(PageName.CONFIRM_ID_FORM)
        // Goes through the activity's back dispatch, so it reaches the callback from
        // setupBackHandler and shows the same confirmation dialog as the back key.
        toolbarView.setOnLeftButtonAction { requireActivity().onBackPressed() }
        toolbarView.setOnRightButtonAction {
            // On Yes, the back stack is popped down to chatFragment, and inclusive is false so the
            // chat screen stays and becomes visible.
            showCloseConfirmationDialog { dialog, _ ->
                findNavController().popBackStack(
                    R.id.chatFragment,
                    false
                )
                dialog.dismiss()
            }
        }

        // All six values are read and sent even in the GP layout, where four of the fields are
        // hidden and their contents are sent as they stand.
        nextButton.setOnClickListener {
            viewModel.validateForm(
                firstNameField.value.toString(),
                lastNameField.value.toString(),
                birthDateField.value.toString(),
                documentTypeField.getValue(),
                documentNumberField.value.toString(),
                bsnField.value.toString()
            )
        }

        viewModel.messageId = args.messageId

        documentTypeField.setupSpinner(R.array.id_types, R.layout.invisible_spinner_item)
        documentNumberField.onInformationClicked = {
            viewModel.trackPage(PageName.ID_NUMBER_DETAILS)
            DialogUtils.createOkDialog(
                requireContext(),
                R.string.confirm_id_document_number_disclaimer_title,
                R.string.confirm_id_document_number_disclaimer_body
            ).show()
        }

        // These listeners push each change into the view model as it happens, so the view model
        // holds the current form state and not only what was read at submit time.
        documentTypeField.onSelectionChanged = {
            viewModel.documentType = it
        }

        documentNumberField.onTextChanged = {
            viewModel.documentNumber = it
        }

        // In the GP layout the four hidden fields get no listeners, so the view model's firstName,
        // lastName, birthDate and bsn are never updated from the UI.
        if (uiConfigProvider.hasGpProposition) {
            bsnField.isVisible = false
            firstNameField.isVisible = false
            lastNameField.isVisible = false
            birthDateField.isVisible = false
        } else {
            // TYPE_NULL stops a keyboard from opening, so a birth date can only be entered through
            // the date picker below.
            birthDateField.setInputType(InputType.TYPE_NULL)
            birthDateField.onTextAreaClicked = {
                val datePicker =
                    MaterialDatePicker.Builder.datePicker()
                        .setTitleText(R.string.birth_date_picker_title)
                        .setSelection(MaterialDatePicker.todayInUtcMilliseconds())
                        .build()

                datePicker.show(requireActivity().supportFragmentManager, "datePicker")
                datePicker.addOnPositiveButtonClickListener {
                    // The picker's selection is UTC milliseconds formatted with BIRTH_DATE_FORMAT.
                    // A null selection writes an empty string.
                    birthDateField.setValue(
                        datePicker.selection?.formatLocalDateTime(DateFormat.BIRTH_DATE_FORMAT)
                            ?: ""
                    )
                }
            }

            bsnField.onInformationClicked = {
                viewModel.trackPage(PageName.BSN_DETAILS)
                DialogUtils.createOkDialog(
                    requireContext(),
                    R.string.confirm_id_bsn_disclaimer_title,
                    R.string.confirm_id_bsn_disclaimer_body
                ).show()
            }

            firstNameField.onTextChanged = {
                viewModel.firstName = it
            }

            lastNameField.onTextChanged = {
                viewModel.lastName = it
            }

            birthDateField.onTextChanged = {
                viewModel.birthDate = it
            }

            bsnField.onTextChanged = {
                viewModel.bsn = it
            }
        }

        observeFormValidation()

        launchScopeStarted {
            // The two status flows run in separate child coroutines because each collect suspends,
            // and a second collect placed after it in the same coroutine would not start until the
            // first flow ended.
            launch { viewModel.requestStatus.collect(requestStatusCollector(this@ConfirmIdFormFragment)) }
            launch {
                viewModel.getIdentificationRequestStatus.collect(
                    getIdentificationRequestStatusCollector(this@ConfirmIdFormFragment)
                )
            }
        }
    }

    fun setupBackHandler() {
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    // The callback is created enabled, so while the view exists it handles every
                    // back press and the default back behaviour never runs.
                    override fun handleOnBackPressed() {
                        showCloseConfirmationDialog { dialog, _ ->
                            navigateBack()
                            dialog.dismiss()
                        }
                    }
                }
            )
    }

    /**
     * No only dismisses the dialog. The caller's Yes listener must dismiss the dialog itself, as
     * both callers here do.
     */
    fun showCloseConfirmationDialog(onYesClicked: DialogInterface.OnClickListener) {
        DialogUtils.createYesNoDialog(
            requireContext(),
            getString(R.string.confirm_id_close_title),
            getString(R.string.confirm_id_close_description),
            onYesClicked,
            onNoClicked = { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    fun handlePopulateRequestStatus(status: UserIdentificationRequestStatus) {
        // Only Success changes the screen. Error, Idle and Loading leave the form as it is, with
        // no message or indicator.
        when (status) {
            is UserIdentificationRequestStatus.Error -> Unit
            UserIdentificationRequestStatus.Idle -> Unit
            UserIdentificationRequestStatus.Loading -> Unit
            is UserIdentificationRequestStatus.Success -> {
                populateForm(status.data)
            }
        }
    }

    /**
     * Null first name, last name or birth date becomes an empty field. idNumber is passed on
     * unchanged, and the document type enum is shown as localized text.
     */
    open fun populateForm(data: IdentificationInfo) {
        binding.firstNameField.setValue(data.firstName ?: "")
        binding.lastNameField.setValue(data.lastName ?: "")
        binding.birthDateField.setValue(data.birthDate ?: "")
        binding.documentTypeField.setValue(getDocumentTypeText(data.idType))
        binding.documentNumberField.setValue(data.idNumber)
    }

    /**
     * The when must cover every DocumentType, so adding an enum value breaks compilation here
     * until it gets a label. For example, PASSPORT gives gp_appointment_form_passport, which
     * getString then resolves.
     */
    fun getDocumentTypeText(type: DocumentType) =
        when (type) {
            DocumentType.ID_CARD -> R.string.gp_appointment_form_id_card
            DocumentType.PASSPORT -> R.string.gp_appointment_form_passport
            DocumentType.DRIVERS_LICENSE -> R.string.gp_appointment_form_driver_licence
            DocumentType.GREEN_CARD -> R.string.gp_appointment_form_alien
        }.let {
            getString(it)
        }

    open fun handleSaveRequestStatus(status: ConfirmIdRequestStatus) = binding.run {
        when (status) {
            // Re-enables the button and removes the spinner, restores the button label, then shows
            // a short generic error toast.
            ConfirmIdRequestStatus.Error -> {
                nextButton.isEnabled = true
                nextButton.hideProgress()
                nextButton.text = getString(R.string.confirm_appointment_button)
                Toast.makeText(requireContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show()
            }

            ConfirmIdRequestStatus.Idle -> Unit

            ConfirmIdRequestStatus.Loading -> {
                // The icon is cleared so the progress spinner can show in the button, and
                // disabling the button blocks repeated submits while the request runs.
                nextButton.icon = null
                nextButton.showProgress {
                    progressColorRes = R.color.mi_text_color_on_primary
                    buttonTextRes = R.string.confirm_appointment_button
                }
                nextButton.isEnabled = false
            }

            ConfirmIdRequestStatus.Success -> {
                nextButton.isEnabled = true
                nextButton.hideProgress()
                // After a successful save, the stack is popped back to the chat screen, which
                // stays in place.
                findNavController().popBackStack(R.id.chatFragment, false)
            }
        }
    }

    /**
     * Each validity flow is collected in its own coroutine, so one flow that never completes
     * cannot block the others. Each collector receives the binding (this@run) and the fragment.
     */
    fun observeFormValidation() = binding.run {
        launchScopeStarted {
            launch {
                viewModel.firstNameCorrect.collect(firstNameCorrectCollector(this@run, this@ConfirmIdFormFragment))
            }
            launch {
                viewModel.lastNameCorrect.collect(lastNameCorrectCollector(this@run, this@ConfirmIdFormFragment))
            }
            launch {
                viewModel.birthDateCorrect.collect(birthDateCorrectCollector(this@run, this@ConfirmIdFormFragment))
            }
            launch {
                viewModel.documentTypeCorrect.collect(
                    documentTypeCorrectCollector(
                        this@run,
                        this@ConfirmIdFormFragment
                    )
                )
            }
            launch {
                viewModel.documentNumberCorrect.collect(
                    documentNumberCorrectCollector(
                        this@run,
                        this@ConfirmIdFormFragment
                    )
                )
            }
            launch {
                viewModel.bsnCorrect.collect(
                    bsnCorrectCollector(
                        this@run,
                        this@ConfirmIdFormFragment
                    )
                )
            }
        }
    }

    companion object
}
