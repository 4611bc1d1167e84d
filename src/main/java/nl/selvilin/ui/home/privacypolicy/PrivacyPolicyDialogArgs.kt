/*
 * Reads and writes the privacy dialog's url argument in a Bundle under the key "url", the same key
 * HomeFragmentDirections writes.
 */
package nl.selvilin.ui.home.privacypolicy

import android.os.Bundle

import androidx.navigation.NavArgs

/**
 * The privacy dialog's argument: the address of the new privacy statement.
 */
data class PrivacyPolicyDialogArgs(val url: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("url", url) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyPolicyDialogArgs {
            bundle.classLoader = PrivacyPolicyDialogArgs::class.java.classLoader
            // A missing key and a null value fail with separate IllegalArgumentExceptions, so
            // fromBundle never returns without a url.
            if (!bundle.containsKey("url")) {
                throw IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue")
            }
            val url = bundle.getString("url")
                ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            return PrivacyPolicyDialogArgs(url)
        }
    }
}
