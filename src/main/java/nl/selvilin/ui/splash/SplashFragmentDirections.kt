/*
 * Builds the navigation action from the splash screen to the pincode screen and packs its two
 * arguments into a Bundle under the keys the destination reads. Callers go through the companion
 * factory, which wraps the arguments in a private data class.
 */
package nl.selvilin.ui.splash

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType

class SplashFragmentDirections private constructor() {
  private data class ActionSplashFragmentToPincodeFragment(
    public val pincodeViewType: PincodeViewType = PincodeViewType.SETTING_NEW_CODE,
    public val isReAuth: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_splashFragment_to_pincodeFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The type is checked at run time. A Parcelable value is stored with putParcelable,
        // otherwise a Serializable one with putSerializable, and if neither applies no
        // "pincodeViewType" entry is written.
        if (Parcelable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          result.putParcelable("pincodeViewType", this.pincodeViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          result.putSerializable("pincodeViewType", this.pincodeViewType as Serializable)
        }
        result.putBoolean("isReAuth", this.isReAuth)
        return result
      }
  }

  public companion object {
    public fun actionSplashFragmentToPincodeFragment(pincodeViewType: PincodeViewType =
        PincodeViewType.SETTING_NEW_CODE, isReAuth: Boolean = false): NavDirections =
        ActionSplashFragmentToPincodeFragment(pincodeViewType, isReAuth)
  }
}
