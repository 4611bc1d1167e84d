/*
 * Builds the demo pager's navigation arguments from a Bundle by reading the is_migration boolean.
 */
package nl.selvilin.ui.demo

import android.os.Bundle
import androidx.navigation.NavArgs

data class DemoFragmentPagerArgs(
    val isMigration: Boolean = false,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DemoFragmentPagerArgs {
            bundle.classLoader = DemoFragmentPagerArgs::class.java.classLoader
            val __is_migration : Boolean
            // A missing key falls back to false, the same as the constructor default.
            if (bundle.containsKey("is_migration")) {
                __is_migration = bundle.getBoolean("is_migration")
            } else {
                __is_migration = false
            }
            return DemoFragmentPagerArgs(__is_migration)
        }
    }
}
