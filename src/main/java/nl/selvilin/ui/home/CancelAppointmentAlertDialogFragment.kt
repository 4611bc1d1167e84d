package nl.selvilin.ui.home

import android.os.Bundle
import android.view.View

import androidx.navigation.fragment.findNavController

import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogCancelAppointmentBinding

/**
 * Asks for a reason before the home appointment is cancelled. Confirming hands the reason back to
 * home through the previous back stack entry under [CANCEL_REASON]; home then cancels.
 */
class CancelAppointmentAlertDialogFragment : BaseDialogFragment<DialogCancelAppointmentBinding>(
    DialogCancelAppointmentBinding::inflate
) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.confirmButton.setOnClickListener {
            findNavController().previousBackStackEntry?.savedStateHandle
                ?.set(CANCEL_REASON, binding.reasonEditText.text.toString())
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    companion object {
        const val CANCEL_REASON = "cancel_reason"
    }
}
