/*
 * Shows a non-cancelable dialog built from the DialogModel argument and hands the user's choice
 * back to the screen that opened it. onCreateView inflates the binding and sets up the window,
 * then onViewCreated reads the model, reports its page name if present, and fills the title,
 * description and both buttons. Each part is shown when its text is non-null and hidden otherwise.
 * A button click writes the dialog type and a primary/secondary flag into the previous back stack
 * entry's SavedStateHandle, then dismisses the dialog.
 */
package nl.selvilin.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import nl.selvilin.ui.databinding.DialogGenericTwoButtonBinding
import nl.selvilin.ui.utilities.extensions.gone
import nl.selvilin.ui.utilities.extensions.initDialogWindow
import nl.selvilin.ui.utilities.extensions.visible
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A generic dialog class that accepts a dialog model i.e title,description and 2 button texts and
 * has buttons that trigger events which you can observe from your fragment
 */
class GenericTwoButtonDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView, so the set* helpers may only run after that, as they do from
     * onViewCreated.
     */
    private lateinit var binding: DialogGenericTwoButtonBinding
    private var dialogModel: DialogModel? = null
    /**
     * Resolved lazily from the fragment's arguments bundle on first access, which happens in
     * onViewCreated.
     */
    private val dialogModelArg: GenericTwoButtonDialogFragmentArgs by navArgs()
    private val viewModel: GenericTwoButtonDialogViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogGenericTwoButtonBinding.inflate(inflater, container, false)

        initDialogWindow()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps do not close the dialog, so it only closes through the
        // dismiss call in onClick.
        isCancelable = false
        dialogModel = dialogModelArg.dialogModel
        dialogModel?.let { safeDialogModel ->
            // tracks the page of the current dialog model
            safeDialogModel.pageName?.let { viewModel.trackPage(it) }
            setTitle(safeDialogModel)
            setDescription(safeDialogModel)
            setPrimaryButton(safeDialogModel)
            setSecondaryButton(safeDialogModel)
        }
    }

    /**
     * Like the other three set* helpers, a null field hides the view with gone so it takes no
     * space in the layout, instead of showing an empty view.
     */
    private fun setTitle(safeDialogModel: DialogModel) {
        if (safeDialogModel.title != null) {
            binding.dialogTitle.visible()
            binding.dialogTitle.text = safeDialogModel.title
        } else {
            binding.dialogTitle.gone()
        }
    }

    private fun setDescription(safeDialogModel: DialogModel) {
        if (safeDialogModel.description != null) {
            binding.dialogDescription.visible()
            binding.dialogDescription.text = safeDialogModel.description
        } else {
            binding.dialogDescription.gone()
        }
    }

    private fun setPrimaryButton(safeDialogModel: DialogModel) {
        if (safeDialogModel.primaryButtonText != null) {
            binding.primaryButton.visible()
            binding.primaryButton.text = safeDialogModel.primaryButtonText
            binding.primaryButton.setOnClickListener {
                // The model's dialogType is sent along so a caller that opens several dialogs can
                // tell which one answered; true marks the primary button.
                onClick(safeDialogModel.dialogType, true)
            }
        } else {
            binding.primaryButton.gone()
        }
    }

    private fun setSecondaryButton(safeDialogModel: DialogModel) {
        if (safeDialogModel.secondaryButtonText != null) {
            binding.secondaryButton.visible()
            binding.secondaryButton.text = safeDialogModel.secondaryButtonText
            binding.secondaryButton.setOnClickListener {
                onClick(safeDialogModel.dialogType, false)
            }
        } else {
            binding.secondaryButton.gone()
        }
    }

    companion object {
        /**
         * The opening fragment reads its own back stack entry's SavedStateHandle under these two
         * keys to receive the result.
         */
        const val DIALOG_TYPE = "DIALOG_TYPE_PARAM"
        const val IS_PRIMARY_CLICKED = "IS_PRIMARY_CLICKED"
    }

    // sends dialog type and whether primary button was clicked to the previous back stack entry
    private fun onClick(dialogType: String, isPrimaryClicked: Boolean) {
        // If there is no previous entry, both writes are skipped but the dialog is still
        // dismissed. The type is written before the flag, so an observer of the flag finds the
        // type already set.
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            DIALOG_TYPE,
            dialogType
        )
        findNavController().previousBackStackEntry?.savedStateHandle?.set(
            IS_PRIMARY_CLICKED,
            isPrimaryClicked
        )
        // Dismissing only after both writes means the result is stored before the dialog leaves
        // the back stack.
        dismiss()
    }
}
