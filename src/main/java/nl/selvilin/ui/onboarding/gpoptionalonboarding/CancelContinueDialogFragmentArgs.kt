/*
 * Carries the cancel/continue dialog's arguments through a navigation Bundle. toBundle writes
 * three keys and fromBundle reads the same keys back, so a key renamed in one must be renamed in
 * the other and in the dialog's navigation graph entry.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * The arguments of the cancel/continue dialog: its texts and whether "continue" is offered.
 */
data class CancelContinueDialogFragmentArgs(
    val title: String,
    val message: String,
    val canContinue: Boolean
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("message", message)
        putBoolean("canContinue", canContinue)
    }

    companion object {
        /**
         * JvmStatic lets Java callers use CancelContinueDialogFragmentArgs.fromBundle(bundle)
         * without going through the Companion object.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CancelContinueDialogFragmentArgs {
            bundle.classLoader = CancelContinueDialogFragmentArgs::class.java.classLoader
            // The presence check matters for canContinue above all: getBoolean returns false for a
            // missing key, so without it an absent flag would read as a silent "no continue".
            for (key in listOf("title", "message", "canContinue")) {
                if (!bundle.containsKey(key)) {
                    throw IllegalArgumentException("Required argument \"$key\" is missing and does not have an android:defaultValue")
                }
            }
            // A key that is present but holds null passes the loop above, so the strings get their
            // own null check.
            val title = bundle.getString("title")
                ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
            val message = bundle.getString("message")
                ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            return CancelContinueDialogFragmentArgs(title, message, bundle.getBoolean("canContinue"))
        }
    }
}
