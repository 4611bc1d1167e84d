/*
 * Declares the navigation actions out of the pincode fragment: one to the splash screen with no
 * arguments, and one to the bio-auth screen carrying a BioViewType. The bio-auth action packs its
 * viewType into a Bundle under the key "viewType".
 */
package nl.selvilin.ui.onboarding.pincode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewType

class PincodeFragmentDirections private constructor() {
  data class ActionPincodeFragmentToBioAuthFragment(
    val viewType: BioViewType = BioViewType.SETTING
  ) : NavDirections {
    override val actionId: Int = R.id.action_pincodeFragment_to_bioAuthFragment

     @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle is rebuilt on each read, and if BioViewType is neither Parcelable nor
        // Serializable it comes back empty, so viewType is not passed.
        if (Parcelable::class.java.isAssignableFrom(BioViewType::class.java)) {
            result.putParcelable("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BioViewType::class.java)) {
            result.putSerializable("viewType", this.viewType as Serializable)
        }
        return result
      }
  }

  companion object {
    public fun actionPincodeFragmentToSplashFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_pincodeFragment_to_splashFragment)

    public fun actionPincodeFragmentToBioAuthFragment(viewType: BioViewType = BioViewType.SETTING):
        NavDirections = ActionPincodeFragmentToBioAuthFragment(viewType)
  }
}
