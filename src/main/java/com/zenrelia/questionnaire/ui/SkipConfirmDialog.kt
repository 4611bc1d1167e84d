package com.zenrelia.questionnaire.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zenrelia.questionnaire.R

/**
 * Asks whether the current step should be skipped. On confirmation the target fragment gets
 * onActivityResult(targetRequestCode, RESULT_OK, null); cancelling just closes the dialog.
 */
class SkipConfirmDialog : DialogFragment() {

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.qst_skip_title)
            .setMessage(R.string.qst_skip_message)
            .setPositiveButton(R.string.qst_skip_confirm) { _, _ ->
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            .setNegativeButton(R.string.qst_skip_cancel, null)
            .create()
}
