package nl.selvilin.ui.onboarding.gpoptionalonboarding

import android.os.Bundle

import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/**
 * An action to the cancel/continue dialog; the keys match [CancelContinueDialogFragmentArgs].
 * The selection and registration screens each reach the dialog through their own action id.
 */
data class ActionToCancelContinueDialogFragment(
    @IdRes override val actionId: Int,
    val title: String,
    val message: String,
    val canContinue: Boolean
) : NavDirections {
    override val arguments: Bundle
        get() = CancelContinueDialogFragmentArgs(title, message, canContinue).toBundle()
}
