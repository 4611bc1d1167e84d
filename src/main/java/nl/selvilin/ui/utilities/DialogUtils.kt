/*
 * Creates AlertDialogs from string resources or from ready-made strings. Every method except
 * createYesNoBuilder returns a created dialog. createYesNoBuilder returns the builder, so the
 * caller can change it before calling create or show. The click listeners receive the dialog and
 * the button that was clicked, and AlertDialog dismisses the dialog after either button.
 */
package nl.selvilin.ui.utilities

import android.content.Context
import android.content.DialogInterface

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import nl.selvilin.ui.R

/**
 * Builds the app's plain alert dialogs. The dialogs are returned unshown.
 */
object DialogUtils {

    /**
     * A dialog with a single OK button; without a listener OK only closes it.
     */
    fun createOkDialog(
        context: Context,
        @StringRes titleId: Int,
        @StringRes messageId: Int,
        positiveButtonClickListener: DialogInterface.OnClickListener? = null,
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(R.string.ok, positiveButtonClickListener)
            .create()

    /**
     * Every text comes from a resource id, both button labels included. For the shared yes and no
     * labels, use the String overload or the defaults of createYesNoBuilder.
     */
    fun createYesNoDialog(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes yesRes: Int,
        @StringRes noRes: Int,
        onYesClicked: DialogInterface.OnClickListener,
        onNoClicked: DialogInterface.OnClickListener,
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(titleRes)
            .setMessage(messageRes)
            .setPositiveButton(yesRes, onYesClicked)
            .setNegativeButton(noRes, onNoClicked)
            .create()

    /**
     * A yes/no dialog with ready texts and the common yes/no button labels.
     */
    fun createYesNoDialog(
        context: Context,
        title: String,
        message: String,
        onYesClicked: DialogInterface.OnClickListener,
        onNoClicked: DialogInterface.OnClickListener,
    ): AlertDialog =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.yes, onYesClicked)
            .setNegativeButton(R.string.no, onNoClicked)
            .create()

    /**
     * The button labels default to the shared yes and no strings. Nothing is created here, so the
     * caller can chain more builder calls before create or show.
     */
    fun createYesNoBuilder(
        context: Context,
        @StringRes title: Int,
        @StringRes message: Int,
        positiveClickListener: DialogInterface.OnClickListener,
        negativeClickListener: DialogInterface.OnClickListener,
        @StringRes textOfPositiveButton: Int = R.string.yes,
        @StringRes textOfNegativeButton: Int = R.string.no,
    ): AlertDialog.Builder =
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(textOfPositiveButton, positiveClickListener)
            .setNegativeButton(textOfNegativeButton, negativeClickListener)
}
