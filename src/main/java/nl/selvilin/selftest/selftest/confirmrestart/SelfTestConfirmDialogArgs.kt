/*
 * Holds the dialog's single navigation argument, the module name, and rebuilds it from a Bundle.
 */
package nl.selvilin.selftest.selftest.confirmrestart

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelfTestConfirmDialogArgs(
    val mirroModuleName: String
) : NavArgs {
    @Suppress("CanBeVal", "LocalVariableName", "JoinDeclarationAndAssignment")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelfTestConfirmDialogArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SelfTestConfirmDialogArgs::class.java.classLoader
            val __mirroModuleName : String?
            if (bundle.containsKey("mirroModuleName")) {
                __mirroModuleName = bundle.getString("mirroModuleName")
                if (__mirroModuleName == null) {
                    throw IllegalArgumentException("Argument \"mirroModuleName\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mirroModuleName\" is missing and does not have an android:defaultValue")
            }
            return SelfTestConfirmDialogArgs(__mirroModuleName)
        }
    }
}
