/*
 * Reads the bio screen's navigation argument from a Bundle, and viewType defaults to SETTING when
 * the key is absent.
 */
package nl.selvilin.ui.onboarding.pincode.bioAuth

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class BioAuthFragmentArgs(
    val viewType: BioViewType = BioViewType.SETTING
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BioAuthFragmentArgs {
            // Setting the class loader lets the stored BioViewType value be deserialized from the
            // bundle.
            bundle.classLoader = BioAuthFragmentArgs::class.java.classLoader
            val __viewType : BioViewType?
            if (bundle.containsKey("viewType")) {
                if (Parcelable::class.java.isAssignableFrom(BioViewType::class.java) ||
                    Serializable::class.java.isAssignableFrom(BioViewType::class.java)) {
                    // The stored value is cast directly, so a value of another type throws
                    // ClassCastException.
                    __viewType = bundle.get("viewType") as BioViewType?
                } else {
                    throw UnsupportedOperationException(BioViewType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null throws here instead of falling back to the
                // default.
                if (__viewType == null) {
                    throw IllegalArgumentException("Argument \"viewType\" is marked as non-null " +
                            "but was passed a null value.")
                }
            } else {
                __viewType = BioViewType.SETTING
            }
            return BioAuthFragmentArgs(__viewType)
        }
    }
}
