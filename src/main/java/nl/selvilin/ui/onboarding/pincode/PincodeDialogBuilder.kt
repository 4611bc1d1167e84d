/*
 * Builds the three alert dialogs of the pincode login flow: a warning when one attempt is left, a
 * blocked notice whose only button leads to a PIN reset, and a confirmation before data is wiped.
 * The first and third start from DialogUtils.createOkDialog and are then adjusted, while the
 * blocked notice is built directly with AlertDialog.Builder.
 */
package nl.selvilin.ui.onboarding.pincode

import android.content.Context
import androidx.appcompat.app.AlertDialog
import nl.selvilin.ui.R
import nl.selvilin.ui.utilities.DialogUtils

object PincodeDialogBuilder {
    fun buildOneIncorrectAttemptLeftDialog(context: Context): AlertDialog {
        return DialogUtils.createOkDialog(
            context = context,
            titleId = R.string.pin_login_warning_title,
            messageId = R.string.pin_login_warning_message
        ).apply {
            setCanceledOnTouchOutside(false)
        }
    }

    fun buildLoginFailedMessageDialog(
        context: Context,
        dismissCallback: () -> Unit
    ): AlertDialog {
        return AlertDialog.Builder(context).run {
            setTitle(R.string.pin_login_blocked_title)
            setMessage(R.string.pin_login_blocked_message)
            setCancelable(false)
            // The dialog is not cancelable, so this button is the only way to close it, and
            // clicking it runs dismissCallback.
            setPositiveButton(R.string.pin_login_reset_pin) { _, _ ->
                dismissCallback.invoke()
            }
            setCancelable(false)
            create()
        }
    }

    fun buildLoginFailedWipeDataConfirmationDialog(
        context: Context,
        confirmCallback: () -> Unit
    ): AlertDialog {
        return DialogUtils.createOkDialog(
            context = context,
            titleId = R.string.pin_login_reset_confirmation_title,
            messageId = R.string.pin_login_reset_confirmation_message,
            positiveButtonClickListener = { _, _ -> confirmCallback.invoke() }
        ).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            // show() runs inside apply, so this dialog is already on screen when it is returned,
            // unlike the other two.
            show()
        }
    }
}
