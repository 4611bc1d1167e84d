/*
 * Holds the screen's one navigation argument and rebuilds it from a Bundle. A bundle without the
 * key yields false, and one with the key set to true yields true.
 */
package nl.selvilin.selftest.selftest

import android.os.Bundle

import androidx.navigation.NavArgs

data class SelfTestExplanationFragmentArgs(
    val shouldCloseCurrent: Boolean = false,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfTestExplanationFragmentArgs {
            // The class loader is set before any value is read.
            bundle.setClassLoader(SelfTestExplanationFragmentArgs::class.java.classLoader)
            val __shouldCloseCurrent: Boolean = if (bundle.containsKey("shouldCloseCurrent")) {
                bundle.getBoolean("shouldCloseCurrent")
            } else {
                false
            }
            return SelfTestExplanationFragmentArgs(__shouldCloseCurrent)
        }
    }
}
