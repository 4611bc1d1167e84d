/*
 * Holds this screen's navigation argument, an optional originType that defaults to null, and
 * rebuilds it from a Bundle.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

data class GeneralCentersSelectionFragmentArgs(
  val originType: OriginType? = null
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GeneralCentersSelectionFragmentArgs {
      // The class loader must be set before reading so the bundle can unmarshal the custom
      // OriginType.
      bundle.classLoader = GeneralCentersSelectionFragmentArgs::class.java.classLoader
      val __originType : OriginType?
      if (bundle.containsKey("originType")) {
        // Reading succeeds only if OriginType is Parcelable or Serializable; any other type throws
        // instead of being cast.
        if (Parcelable::class.java.isAssignableFrom(OriginType::class.java) ||
            Serializable::class.java.isAssignableFrom(OriginType::class.java)) {
          __originType = bundle.get("originType") as OriginType?
        } else {
          throw UnsupportedOperationException(OriginType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // An absent key gives null, matching the constructor default.
        __originType = null
      }
      return GeneralCentersSelectionFragmentArgs(__originType)
    }
  }
}
