/*
 * Shows a relation-number prompt that cannot be cancelled. When the view is created it tracks the
 * page view and wires the submit button to validation. The view model checks the entered value: a
 * valid number is saved, tracked as a success and closes the dialog, while an invalid one puts an
 * error on the field and is tracked as a failure. The dialog's width is set again on every resume.
 */
package nl.selvilin.ui.home.trialexpired

import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import nl.selvilin.analytics.PageName
import nl.selvilin.domain.analytics.EventKey
import nl.selvilin.ui.R
import nl.selvilin.ui.base.BaseDialogFragment
import nl.selvilin.ui.databinding.DialogTrialExpiredBinding
import nl.selvilin.ui.utilities.extensions.setSize
import org.koin.androidx.viewmodel.ext.android.viewModel

class TrialExpiredDialog : BaseDialogFragment<DialogTrialExpiredBinding>(
    DialogTrialExpiredBinding::inflate
) {

    val viewModel: TrialExpiredViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Back presses and outside touches do not close the dialog, so within this class only a
        // valid submit reaches dismiss().
        setCancelable(false)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.trackPage(PageName.ENTER_RELATION_NUMBER)
        binding.submitButton.setOnClickListener {
            validateRelationNumber()
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs in onResume so the size is applied each time the dialog comes back to the front. It
        // uses 90% of the width handed in by setSize and a wrapped height, so a width of 1080
        // gives 972.
        setSize { width, _ ->
            val newWidth = (width * 0.9).toInt()
            Size(newWidth, WRAP_CONTENT)
        }
    }

    fun validateRelationNumber() {
        // The value is read once and used for both the check and the save, so the saved number is
        // the one that was validated.
        val number = binding.relationNumberField.value
        if (viewModel.isValid(number)) {
            viewModel.saveRelationNumber(number)
            viewModel.trackEvent(EventKey.SaveTrialRelationNumberSuccess)
            dismiss()
        } else {
            binding.relationNumberField.setError(getString(R.string.relation_number_error))
            viewModel.trackEvent(EventKey.SaveTrialRelationNumberFail)
        }
    }
}
