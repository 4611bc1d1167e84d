/*
 * Shows a dialog telling the user that triage is not available, recording a page view through
 * TriageViewModel when the view is created. Both the accept button and the close button container
 * simply dismiss it, and nothing is passed back to the previous screen.
 */
package nl.selvilin.ui.triage.dialogs

import android.os.Bundle
import android.view.View
import nl.selvilin.analytics.PageName
import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogTriageNotAvailableBinding
import nl.selvilin.ui.triage.TriageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TriageNotAvailableDialogFragment :
    BaseDialogFragment<DialogTriageNotAvailableBinding>(DialogTriageNotAvailableBinding::inflate) {

    private val viewModel: TriageViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.trackQuestionPage(PageName.TRIAGE_NOT_AVAILABLE.value)

        binding.acceptButton.setOnClickListener {
            dismiss()
        }
        // The whole container is clickable rather than just the icon, giving a larger tap target
        // with the same effect as accepting.
        binding.closeButtonContainer.setOnClickListener {
            dismiss()
        }
    }
}
