/*
 * Shows a dialog that collects an optional free-text reason for closing a triage chat and passes
 * it back to the screen underneath. When the view is created it records a page view through the
 * shared TriageViewModel, then wires the listeners. Pressing yes records an event, stores the
 * typed text (or null when blank) in the previous back stack entry's saved state under
 * "CLOSE_DIALOG_CLOSE_REASON", and dismisses.
 */
package nl.selvilin.ui.triage.dialogs

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.navigation.fragment.findNavController
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogTriageCloseReasonBinding
import nl.selvilin.ui.triage.TriageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TriageCloseReasonDialogFragment :
    BaseDialogFragment<DialogTriageCloseReasonBinding>(DialogTriageCloseReasonBinding::inflate) {

    val viewModel: TriageViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside taps no longer dismiss the dialog, so the yes button is the way
        // out that hands a result back.
        isCancelable = false

        viewModel.trackQuestionPage(PageName.TRIAGE_REJECT_CHAT_REASON.value)

        initListeners()
        observeViewModel()
    }

    private fun initListeners() {
        binding.yesButton.setOnClickListener {
            viewModel.trackEvent(EventKey.TriageCloseRejectChatSubmitReason)
            // The screen below reads the reason from its own savedStateHandle under this key; when
            // there is no previous entry the safe calls skip the write and the dialog still
            // dismisses.
            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "CLOSE_DIALOG_CLOSE_REASON",
                when {
                    // Empty input becomes null rather than "", so the caller can tell "no reason"
                    // apart; whitespace-only text is not empty and is passed through unchanged.
                    isReasonEmpty().not() -> binding.input.text.toString()
                    else -> null
                }
            )

            dismiss()
        }

        // Keep the parent from intercepting touches while the input is being scrolled
        binding.input.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Masking strips the pointer index bits, so a lift of the primary finger is recognised
            // and the parent may scroll again.
            if (motionEvent.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                view.parent.requestDisallowInterceptTouchEvent(false)
            }

            // Returning false leaves the event unconsumed so the input still handles its own
            // scrolling and cursor placement.
            false
        }
    }

    fun isReasonEmpty(): Boolean =
        binding.input.text.toString().isEmpty()

    private fun observeViewModel() {}

    companion object
}
