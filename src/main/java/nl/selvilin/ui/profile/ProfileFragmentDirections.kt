/*
 * Builds the navigation actions leaving the profile screen, each a NavDirections holding an action
 * id and a Bundle of arguments. The private constructor leaves the companion factories as the only
 * way to get directions. Actions with arguments are private data classes that write their fields
 * into a new Bundle each time arguments is read; actions without arguments use
 * ActionOnlyNavDirections, which supplies only the id.
 */
package nl.selvilin.ui.profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.pincode.bioAuth.BioViewType
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType

class ProfileFragmentDirections private constructor() {
  private data class ActionProfileFragmentToPincodeFragment(
    val pincodeViewType: PincodeViewType = PincodeViewType.SETTING_NEW_CODE,
    val isReAuth: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_pincodeFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Picks the Bundle method from the argument type at run time: Parcelable first, then
        // Serializable; a type that is neither is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          result.putParcelable("pincodeViewType", this.pincodeViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          result.putSerializable("pincodeViewType", this.pincodeViewType as Serializable)
        }
        result.putBoolean("isReAuth", this.isReAuth)
        return result
      }
  }

  private data class ActionProfileFragmentToBioAuthFragment(
    val viewType: BioViewType = BioViewType.SETTING
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_bioAuthFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Same type check as for pincodeViewType; a BioViewType that is neither Parcelable nor
        // Serializable leaves viewType out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(BioViewType::class.java)) {
          result.putParcelable("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BioViewType::class.java)) {
          result.putSerializable("viewType", this.viewType as Serializable)
        }
        return result
      }
  }

  private data class ActionProfileFragmentToChatFragment(
    val isArchive: Boolean = false,
    val shouldNavigateToHome: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_profileFragment_to_chatFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Booleans go straight in, so both keys are always present, false when not given.
        result.putBoolean("isArchive", this.isArchive)
        result.putBoolean("shouldNavigateToHome", this.shouldNavigateToHome)
        return result
      }
  }

  companion object {
    public
        fun
        actionProfileFragmentToPincodeFragment(pincodeViewType: PincodeViewType = PincodeViewType.SETTING_NEW_CODE, isReAuth:
        Boolean = false): NavDirections = ActionProfileFragmentToPincodeFragment(pincodeViewType,
        isReAuth)

    public
        fun
        /**
         * Unlike the data class, this factory has no default, so callers must pass a BioViewType.
         */
        actionProfileFragmentToBioAuthFragment(viewType: BioViewType): NavDirections = ActionProfileFragmentToBioAuthFragment(viewType)

    public
        fun
        /**
         * Carries only the action id; its arguments Bundle is empty.
         */
        actionProfileFragmentToUserInformationFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_userInformationFragment)

    public fun actionProfileFragmentToUserInfoWithPhoneFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_profileFragment_to_userInfoWithPhoneFragment)

    public
        fun
        actionProfileFragmentToChatFragment(isArchive: Boolean = false, shouldNavigateToHome:
        Boolean = false): NavDirections = ActionProfileFragmentToChatFragment(isArchive,
        shouldNavigateToHome)

    public
        fun
        actionProfileFragmentToSplashFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_splashFragment)
  }
}
