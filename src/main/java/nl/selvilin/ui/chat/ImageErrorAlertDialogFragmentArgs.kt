/*
 * Wraps the image-error dialog's two string arguments. toBundle writes them under the keys "title"
 * and "message", and fromBundle reads them back. fromBundle rejects a bundle that lacks either key
 * or holds null under it.
 */
package nl.selvilin.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ImageErrorAlertDialogFragmentArgs(
    val title: String,
    val message: String,
) : NavArgs {
    /**
     * The keys must match the ones fromBundle reads, so a round trip through both methods returns
     * an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageErrorAlertDialogFragmentArgs {
            // Sets the class loader the bundle uses if its contents have to be unparcelled.
            bundle.classLoader = ImageErrorAlertDialogFragmentArgs::class.java.classLoader
            // Both arguments are required and non-null.
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __message: String?
            if (bundle.containsKey("message")) {
                __message = bundle.getString("message")
                if (__message == null) {
                    throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"message\" is missing and does not have an android:defaultValue")
            }
            // This is reached only when both values are present and non-null, so both locals
            // smart-cast to String.
            return ImageErrorAlertDialogFragmentArgs(__title, __message)
        }
    }
}
