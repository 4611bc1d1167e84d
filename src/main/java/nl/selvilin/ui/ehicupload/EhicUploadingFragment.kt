/*
 * Lets the user attach a photo of their EHIC card from the camera or the gallery, upload it, and
 * then follow the triage result that comes back. Tapping the placeholder opens a choice dialog.
 * The dialog writes its answer into this destination's SavedStateHandle, and that answer is read
 * when the entry resumes. The chosen source launches an activity-result contract, whose output
 * goes to the view model. The view model's attachmentRequestStatus flow then drives the preview,
 * the error dialogs, the loading state and the navigation to triage or chat.
 */
package nl.selvilin.ui.ehicupload

import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.findNavController
import com.zenrelia.innolib.utils.navigateSafe
import com.zenrelia.innolib.utils.popBackStackSafe
import kotlinx.coroutines.launch
import nl.selvilin.analytics.PageName
import nl.selvilin.config.UiConfigProvider
import nl.selvilin.domain.model.chat.Attachment
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseLockableFragment
import nl.selvilin.ui.chat.ChatFragmentDirections
import nl.selvilin.ui.chat.models.AttachmentChoice
import nl.selvilin.ui.chat.models.AttachmentsErrorTypes
import nl.selvilin.ui.databinding.FragmentEhicUploadingBinding
import nl.selvilin.ui.dialogs.DialogModel
import nl.selvilin.ui.dialogs.GenericTwoButtonDialogFragment
import nl.selvilin.ui.smartlook.SmartLookService
import nl.selvilin.ui.triage.model.TriageModel
import nl.selvilin.ui.triage.model.TriageStatePresentation
import nl.selvilin.ui.utilities.extensions.getFileName
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.invisible
import nl.selvilin.ui.utilities.extensions.showTriageCustomDialog
import nl.selvilin.ui.utilities.extensions.visible
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EhicUploadingFragment : BaseLockableFragment() {

    /**
     * Backing field for the view binding. It is non-null only between onCreateView and
     * onDestroyView, so the `binding` getter throws if used outside that window.
     */
    private var _binding: FragmentEhicUploadingBinding? = null
    val binding: FragmentEhicUploadingBinding get() = _binding!!
    /**
     * Set in startCamera just before the camera launches. The result callback checks isInitialized
     * because a result delivered to a recreated fragment finds this field unset.
     */
    private lateinit var currentUri: Uri
    val viewModel by viewModel<EhicUploadingViewModel>()
    private val configProvider: UiConfigProvider by inject()
    private val smartLookService: SmartLookService by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentEhicUploadingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * setupView runs before the listeners and collectors, so the Next button starts disabled until
     * a Success status enables it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setListeners()
        observeViewModel()
        observeDialogResult()
        hideEhicFromSmartlook()
    }

    fun setupView() {
        binding.footer.previousButton.gone()
        binding.footer.nextButton.isEnabled = false
    }

    private fun observeDialogResult() {
        // Dialog destinations return their results through this fragment's own back-stack entry.
        // getBackStackEntry throws if the ehicUploadingFragment destination is not on the back
        // stack.
        val dialogBackStackEntry = findNavController().getBackStackEntry(R.id.ehicUploadingFragment)

        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // This entry only resumes once a dialog shown above it has been dismissed, so each
                // result is read after its dialog closes.
                if (event == Lifecycle.Event.ON_RESUME) {
                    with(dialogBackStackEntry.savedStateHandle) {

                        // Each handler removes its key after acting, so a later resume does not
                        // replay the same choice or dialog result.
                        if (contains("selected_option")) {
                            handleAttachmentOptionDialog(this)
                        }
                        if (contains(GenericTwoButtonDialogFragment.DIALOG_TYPE)) {
                            handleGenericDialogResult(this)
                        }
                    }
                }
            }
        }

        // The back-stack entry outlives this view. The observer is removed when the view is
        // destroyed so that a recreated view does not leave a stale observer that touches a null
        // binding.
        dialogBackStackEntry.lifecycle.addObserver(observer)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                dialogBackStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    fun setListeners() {
        binding.ehicPicture.setOnClickListener {
            // Picking is only offered while no attachment is held. The Success branch also makes
            // the picture unclickable.
            if (viewModel.attachment == null) showAttachmentSelectionDialog()
        }
        binding.closeButton.setOnClickListener {
            popBackStackSafe()
        }
        // Undoes what the Success branch did: it clears the view model's attachment, makes the
        // picture clickable again, hides the cancel button, disables Next and restores the
        // placeholder image.
        binding.cancelImageButton.setOnClickListener {
            viewModel.resetAttachment()
            binding.ehicPicture.isClickable = true
            binding.cancelImageButton.gone()
            binding.footer.nextButton.isEnabled = false
            binding.ehicPicture.setImageResource(R.drawable.ehic_pass_placeholder)
        }

        binding.footer.nextButton.setOnClickListener {
            // The spinner is hidden again by the AttachmentError, Error, Unverified and Idle
            // statuses, but not by Success or StartTriage; StartTriage leaves this screen by
            // navigating.
            showLoading(true)
            viewModel.uploadImage(requireContext().filesDir)
        }
        binding.noEhicButton.setOnClickListener {
            navigateSafe(
                EhicUploadingFragmentDirections.actionEhicFragmentToSubmitPaymentEmailFragment(),
            )
        }
    }

    fun hideEhicFromSmartlook() {
        // Runs on every view creation because each new view has a new picture instance.
        smartLookService.hideView(binding.ehicPicture)
    }

    /**
     * Uses invisible rather than gone, so the button and the spinner swap places without the
     * footer changing size.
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

    private fun observeViewModel() {
        launchScopeStarted {
            launch {
                // Every status is handled here, in the view lifecycle scope, so any change to the
                // view model's status type needs a matching branch.
                viewModel.attachmentRequestStatus.collect { status ->
                    when (status) {
                        is EhicAddAttachmentRequestStatus.AttachmentError -> {
                            createAttachmentErrorCases(status.error)
                            showLoading(false)
                        }
                        is EhicAddAttachmentRequestStatus.Success -> {
                            // Shows the picked image, locks the picker and enables upload. This
                            // branch leaves the loading state as it is.
                            binding.ehicPicture.setImageURI(status.data.uri)
                            binding.ehicPicture.isClickable = false
                            binding.cancelImageButton.visible()
                            binding.footer.nextButton.isEnabled = true
                        }
                        is EhicAddAttachmentRequestStatus.Error -> {
                            showLoading(false)
                            showEhicUploadDialog()
                        }
                        EhicAddAttachmentRequestStatus.Unverified -> {
                            showLoading(false)
                            showUnverifiedDialog()
                        }
                        is EhicAddAttachmentRequestStatus.StartTriage -> {
                            // The loading state is left showing, because every handled triage
                            // state except the fallback toast leaves this screen.
                            handleTriageResponse(status.data)
                        }
                        EhicAddAttachmentRequestStatus.Idle -> {
                            showLoading(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * The unverified dialog and the upload-failure dialog share the dialog type
     * "EHIC_UPLOAD_ERROR_DIALOG". handleGenericDialogResult only clears that type, so closing
     * either dialog leaves the user here. Only the unverified dialog is tracked as a page.
     */
    fun showUnverifiedDialog() {
        viewModel.trackPage(PageName.UNVERIFIED_EHIC_POPUP)
        val dialogModel = DialogModel(
            title = getString(R.string.invalid_ehic_dialog_title),
            description = getString(R.string.ehic_upload_failed),
            dialogType = "EHIC_UPLOAD_ERROR_DIALOG",
            primaryButtonText = getString(R.string.ok),
        )
        navigateSafe(
            EhicUploadingFragmentDirections
                .actionGlobalGenericDialogFragment(dialogModel),
        )
    }

    fun showEhicUploadDialog() {
        val dialogModel = DialogModel(
            title = getString(R.string.ehic_upload_error_dialog_title),
            description = getString(R.string.upload_failed_message),
            dialogType = "EHIC_UPLOAD_ERROR_DIALOG",
            primaryButtonText = getString(R.string.ok),
        )
        navigateSafe(
            EhicUploadingFragmentDirections
                .actionGlobalGenericDialogFragment(dialogModel),
        )
    }

    /**
     * NEW and IN_PROGRESS open the triage page with the model, CLOSED shows a not-available
     * dialog, and FINISHED opens chat. Any other state only shows a toast with the state's name
     * and stays on this screen.
     */
    fun handleTriageResponse(triageModel: TriageModel) {
        when (triageModel.state) {
            TriageStatePresentation.NEW, TriageStatePresentation.IN_PROGRESS -> navigateToTriagePage(
                triageModel,
            )
            TriageStatePresentation.CLOSED -> showTriageNotAvailableDialog(triageModel)
            TriageStatePresentation.FINISHED -> startChat()
            else -> Toast.makeText(
                requireContext(),
                "Unexpected state : ${triageModel.state}",
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * A popup sent with the triage is shown through the chat graph's global dialog action and
     * tagged "FINISH_TO_HOME". Without a popup, the fixed not-available dialog of this graph is
     * used instead.
     */
    private fun showTriageNotAvailableDialog(triageModel: TriageModel) {
        if (triageModel.popup != null) {
            showTriageCustomDialog(
                triageModel.popup,
                ChatFragmentDirections.Companion::actionGlobalGenericDialogFragment,
                "FINISH_TO_HOME",
            )
        } else {
            // default/fallback dialog
            navigateSafe(
                EhicUploadingFragmentDirections
                    .actionEhicFragmentToTriageNotAvailableDialogFragment(),
            )
        }
    }
    /**
     * The triage's FINISH_TO_HOME popup goes back home on its primary button; the upload error
     * dialogs only close, leaving the photo to send again or to replace.
     */
    private fun handleGenericDialogResult(savedStateHandle: SavedStateHandle) {
        // Both conditions must hold. A secondary click, or any other dialog type, only clears the
        // stored type.
        if (savedStateHandle.get<String>(GenericTwoButtonDialogFragment.DIALOG_TYPE) == "FINISH_TO_HOME" &&
            savedStateHandle.get<Boolean>(GenericTwoButtonDialogFragment.IS_PRIMARY_CLICKED) == true
        ) {
            popBackStackSafe()
        }
        // Only the type key is removed. IS_PRIMARY_CLICKED may stay behind, but it is read only
        // together with a present type.
        savedStateHandle.remove<String>(GenericTwoButtonDialogFragment.DIALOG_TYPE)
    }

    fun startChat() {
        navigateSafe(EhicUploadingFragmentDirections.actionEhicFragmentToChatFragment())
    }

    fun navigateToTriagePage(data: TriageModel) {
        navigateSafe(EhicUploadingFragmentDirections.actionEhicFragmentToTriageFragment(data))
    }

    /**
     * Error types not listed here fall into the empty else branch and show nothing. Each of the
     * three listed cases opens the image error alert with its own title and message.
     */
    fun createAttachmentErrorCases(errorType: AttachmentsErrorTypes) {
        when (errorType) {
            // The message is formatted with the view model's limit; for example, a
            // maxAllowedNumber of 1 is inserted into the max-allowed string.
            AttachmentsErrorTypes.MAX_ALLOWED_EXCEEDED -> showErrorDialog(
                title = getString(R.string.attachment_max_allowed_title),
                message = getString(
                    R.string.attachment_max_allowed_message,
                    viewModel.attachmentRestrictions.maxAllowedNumber,
                ),
            )
            AttachmentsErrorTypes.TYPE_NOT_ALLOWED ->
                showErrorDialog(
                    title = getString(R.string.attachment_type_error_title),
                    message = getString(R.string.attachment_type_error_message),
                )
            AttachmentsErrorTypes.MAX_SIZE_EXCEEDED ->
                showErrorDialog(
                    title = getString(R.string.attachment_too_large_title),
                    message = getString(R.string.attachment_too_large_message)
                )
            else -> {}
        }
    }

    private fun showErrorDialog(title: String, message: String) {
        navigateSafe(
            EhicUploadingFragmentDirections
                .actionEhicFragmentToImageErrorAlertDialogFragment(
                    title,
                    message,
                ),
        )
    }

    private fun showAttachmentSelectionDialog() {
        navigateSafe(
            EhicUploadingFragmentDirections
                .actionEhicFragmentToSendImageChoiceFragment(false),
        )
    }

    fun handleAttachmentOptionDialog(savedStateHandle: SavedStateHandle) {
        // A missing or unrecognised choice does nothing. The key is still removed afterwards.
        when (savedStateHandle.get<AttachmentChoice>("selected_option")) {
            AttachmentChoice.CAMERA -> startCamera()
            AttachmentChoice.GALLERY -> startGallerySelector()
            else -> Unit
        }
        savedStateHandle.remove<AttachmentChoice>("selected_option")
    }

    private fun startCamera() {
        // The file lives in the app-specific external pictures directory. The camera app writes
        // into it through the content URI built below.
        val file = viewModel.createImageFile(
            requireActivity().getExternalFilesDir(
                Environment.DIRECTORY_PICTURES,
            ),
        )
        // The authority is the application id followed by ".android.fileprovider", and
        // FileProvider requires it to match a provider authority declared in the manifest.
        currentUri = FileProvider.getUriForFile(
            requireContext(),
            "${configProvider.applicationId}.android.fileprovider",
            file,
        )
        takePictureContract.launch(currentUri)
    }

    /**
     * Fragments must register activity-result contracts before they are created, which is why this
     * is a property initializer and not code inside startCamera.
     */
    private val takePictureContract =
        registerForActivityResult(
            ActivityResultContracts.TakePicture(),
        ) { isSuccess ->
            if (isSuccess && this::currentUri.isInitialized) {
                // The file name is null when the fragment is no longer attached to a context.
                val name = context?.let { it.getFileName(currentUri) }
                val photo = Attachment.NewPhoto(
                    uri = currentUri,
                    fileName = name,
                )
                viewModel.setAttachment(
                    photo,
                    requireActivity().contentResolver,
                )
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.generic_error_message),
                    Toast.LENGTH_SHORT,
                ).show()
            }
        }

    private fun startGallerySelector() {
        // OpenDocument takes an array of MIME types, so the picker only offers the types allowed
        // by the view model's restrictions.
        getContentContract.launch(viewModel.attachmentRestrictions.allowedMimeTypes.toTypedArray())
    }

    private val getContentContract =
        registerForActivityResult(
            ActivityResultContracts.OpenDocument(),
        ) { uri ->
            if (uri != null) {
                val name = context?.let { it.getFileName(uri) }
                // Gallery picks are wrapped as ExistingPhoto, while camera captures are wrapped as
                // NewPhoto. Both go through the same setAttachment call with the activity's
                // ContentResolver.
                val photo = Attachment.ExistingPhoto(uri, name)
                viewModel.setAttachment(
                    photo,
                    requireActivity().contentResolver,
                )
            }
        }
}
