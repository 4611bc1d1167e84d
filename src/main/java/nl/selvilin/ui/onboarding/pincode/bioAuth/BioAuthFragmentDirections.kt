/*
 * Builds the navigation action from the bio screen to the demo pager, carrying one is_migration
 * flag that defaults to false.
 */
package nl.selvilin.ui.onboarding.pincode.bioAuth

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

abstract class BioAuthFragmentDirections private constructor() {
    data class ActionBioAuthFragmentToDemoFragmentPager(
        val isMigration: Boolean = false
    ) : NavDirections {
        override val arguments: Bundle
            get() {
                // A new bundle is built on each read, so it always carries the current isMigration
                // value.
                val result = Bundle()
                result.putBoolean("is_migration", this.isMigration)
                return result
            }

        override val actionId: Int = R.id.action_bioAuthFragment_to_demoFragmentPager
    }

    companion object {
        fun actionBioAuthFragmentToDemoFragmentPager(isMigration: Boolean = false): NavDirections =
            ActionBioAuthFragmentToDemoFragmentPager(isMigration)
    }
}
