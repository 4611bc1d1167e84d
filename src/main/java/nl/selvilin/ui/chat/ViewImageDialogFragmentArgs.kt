/*
 * Rebuilds the required imageUri argument from a Bundle. It throws IllegalArgumentException when
 * the key is absent or its value is null, so the dialog never receives a null URI string.
 */
package nl.selvilin.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ViewImageDialogFragmentArgs(val imageUri: String) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ViewImageDialogFragmentArgs {
            bundle.classLoader = ViewImageDialogFragmentArgs::class.java.classLoader
            val __imageUri: String?
            if (bundle.containsKey("imageUri")) {
                __imageUri = bundle.getString("imageUri")
                // Covers the case where the key is present but was stored with a null value.
                if (__imageUri == null) {
                    throw IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue")
            }
            return ViewImageDialogFragmentArgs(__imageUri)
        }
    }
}
