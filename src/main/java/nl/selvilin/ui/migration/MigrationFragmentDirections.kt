/*
 * Navigation directions out of the migration screen. The splash action carries no arguments. The
 * bio-auth action puts its BioViewType into the argument bundle under the key "viewType".
 */
package nl.selvilin.ui.migration

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import java.io.Serializable

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewType

abstract class MigrationFragmentDirections {
    companion object {
        fun actionMigrationFragmentToSplashFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_migrationFragment_to_splashFragment)

        fun actionMigrationFragmentToBioAuthFragment(viewType: BioViewType): NavDirections =
            ActionMigrationFragmentToBioAuthFragment(viewType)
    }

    /**
     * When this class is built directly, viewType defaults to SETTING; the companion factory
     * always passes a value explicitly.
     */
    data class ActionMigrationFragmentToBioAuthFragment(val viewType: BioViewType = BioViewType.SETTING) : NavDirections {
        override val actionId = R.id.action_migrationFragment_to_bioAuthFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The argument is stored as a Parcelable if BioViewType implements Parcelable,
                // otherwise as a Serializable. If it implements neither, the returned bundle has
                // no "viewType" entry.
                if (Parcelable::class.java.isAssignableFrom(BioViewType::class.java)) {
                    result.putParcelable("viewType", viewType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(BioViewType::class.java)) {
                    result.putSerializable("viewType", viewType as Serializable)
                }
                return result
            }
    }
}
