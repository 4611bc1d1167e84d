/*
 * Rebuilds the vacation category screen's arguments from a Bundle; the only argument is an
 * optional originType, which is null when its key is absent. fromBundle sets the class loader
 * before reading any value, so that stored Parcelable or Serializable values can be restored.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.vacation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

public data class VacationCategorySelectionFragmentArgs(
  public val originType: OriginType? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    @SuppressWarnings("CheckResult")
    public fun fromBundle(bundle: Bundle): VacationCategorySelectionFragmentArgs {
      bundle.setClassLoader(VacationCategorySelectionFragmentArgs::class.java.getClassLoader())
      val __originType : OriginType?
      if (bundle.containsKey("originType")) {
        // If the key is present but OriginType is neither Parcelable nor Serializable, this
        // throws. A key that holds null also yields null.
        if (Parcelable::class.java.isAssignableFrom(OriginType::class.java) ||
            Serializable::class.java.isAssignableFrom(OriginType::class.java)) {
          __originType = bundle.get("originType") as OriginType?
        } else {
          throw UnsupportedOperationException(OriginType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __originType = null
      }
      return VacationCategorySelectionFragmentArgs(__originType)
    }
  }
}
