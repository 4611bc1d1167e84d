/*
 * Shows a bottom sheet of attachment sources and reports the user's pick back to the screen that
 * opened it. Each choice button writes an AttachmentChoice under the key "selected_option" into
 * the saved state handle of the previous back stack entry and then dismisses the sheet. The
 * opening screen can read that value once it is back on top. The document option is wired only
 * when the isDocumentAvailable navigation argument is true.
 */
package nl.selvilin.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.selvilin.ui.chat.models.AttachmentChoice
import nl.selvilin.ui.databinding.DialogSendImageBinding
import nl.selvilin.ui.utilities.extensions.visible

class SendImageChoiceFragment : BottomSheetDialogFragment() {

    lateinit var binding: DialogSendImageBinding
    val args: SendImageChoiceFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to the container, because the dialog framework attaches the
        // returned root itself.
        binding = DialogSendImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            cancelButton.setOnClickListener {
                dismiss()
            }
            selectGalleryButton.setOnClickListener {
                // If there is no previous back stack entry, the safe calls skip the write and the
                // sheet just closes with no choice recorded.
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "selected_option",
                    AttachmentChoice.GALLERY,
                )
                dismiss()
            }
            takePhotoButton.setOnClickListener {
                findNavController().previousBackStackEntry?.savedStateHandle?.set(
                    "selected_option",
                    AttachmentChoice.CAMERA,
                )
                dismiss()
            }

            // The document button is made visible and given a listener only when the argument is
            // true; otherwise it keeps the visibility the layout gives it.
            if (args.isDocumentAvailable) {
                uploadDocumentButton.visible()
                uploadDocumentButton.setOnClickListener {
                    findNavController().previousBackStackEntry?.savedStateHandle?.set(
                        "selected_option",
                        AttachmentChoice.FILE,
                    )
                    dismiss()
                }
            }
        }
    }

    companion object
}
