/*
 * Holds the attachment sheet's single navigation argument and rebuilds it from a Bundle.
 */
package nl.selvilin.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class SendImageChoiceFragmentArgs(val isDocumentAvailable: Boolean = false) :
    NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SendImageChoiceFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SendImageChoiceFragmentArgs::class.java.classLoader
            val __isDocumentAvailable: Boolean
            // A missing key falls back to false, the same as the constructor default, so the
            // document option stays off.
            if (bundle.containsKey("isDocumentAvailable")) {
                __isDocumentAvailable = bundle.getBoolean("isDocumentAvailable")
            } else {
                __isDocumentAvailable = false
            }
            return SendImageChoiceFragmentArgs(__isDocumentAvailable)
        }
    }
}
