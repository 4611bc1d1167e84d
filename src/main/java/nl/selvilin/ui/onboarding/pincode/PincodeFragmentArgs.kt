/*
 * Reads the pincode fragment's navigation arguments from a Bundle into a data class. Each key
 * falls back to the same default the constructor uses when it is absent. A present pincodeViewType
 * is read as a Parcelable or Serializable value, and a null value there throws.
 */
package nl.selvilin.ui.onboarding.pincode

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType

data class PincodeFragmentArgs(
  val pincodeViewType: PincodeViewType = PincodeViewType.SETTING_NEW_CODE,
  val isReAuth: Boolean = false
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PincodeFragmentArgs {
      bundle.setClassLoader(PincodeFragmentArgs::class.java.classLoader)
      val __pincodeViewType : PincodeViewType?
      if (bundle.containsKey("pincodeViewType")) {
        // The branch depends on the type, not the value: if PincodeViewType were neither
        // Parcelable nor Serializable, any bundle holding the key would throw here.
        if (Parcelable::class.java.isAssignableFrom(PincodeViewType::class.java) ||
            Serializable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          // A key that is present but null throws instead of taking the default, which is used
          // only when the key is missing.
          __pincodeViewType = bundle.get("pincodeViewType") as PincodeViewType?
          if (__pincodeViewType == null) {
            throw IllegalArgumentException("Argument \"pincodeViewType\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(PincodeViewType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __pincodeViewType = PincodeViewType.SETTING_NEW_CODE
      }
      val __isReAuth : Boolean
      if (bundle.containsKey("isReAuth")) {
        __isReAuth = bundle.getBoolean("isReAuth")
      } else {
        __isReAuth = false
      }
      return PincodeFragmentArgs(__pincodeViewType, __isReAuth)
    }
  }
}
