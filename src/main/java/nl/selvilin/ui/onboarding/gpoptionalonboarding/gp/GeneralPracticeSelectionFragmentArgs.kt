/*
 * Reads the general-practice selection screen's arguments out of a Bundle into an immutable data
 * class. fromBundle checks each key and, when a key is missing, uses the same default the
 * constructor declares. The two object arguments are read only when their declared classes are
 * Parcelable or Serializable; otherwise a present key causes an exception. The key names match
 * those written by the action from the general-centers selection screen.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.gp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.GpSelectionItem
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.OriginType

data class GeneralPracticeSelectionFragmentArgs(
    val isSelectionOptional: Boolean = false,
    val isPreviousButtonVisible: Boolean = true,
    val selectedCenter: GpSelectionItem? = null,
    val originType: OriginType? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GeneralPracticeSelectionFragmentArgs {
            // The Bundle's class loader is set to this class's loader so that Parcelable values of
            // app classes can be unmarshalled.
            bundle.classLoader = GeneralPracticeSelectionFragmentArgs::class.java.classLoader
            val __isSelectionOptional: Boolean
            if (bundle.containsKey("isSelectionOptional")) {
                __isSelectionOptional = bundle.getBoolean("isSelectionOptional")
            } else {
                __isSelectionOptional = false
            }
            val __isPreviousButtonVisible: Boolean
            // The containsKey check matters here: getBoolean on a missing key returns false, but
            // the default for this argument is true.
            if (bundle.containsKey("isPreviousButtonVisible")) {
                __isPreviousButtonVisible = bundle.getBoolean("isPreviousButtonVisible")
            } else {
                __isPreviousButtonVisible = true
            }
            val __selectedCenter: GpSelectionItem?
            if (bundle.containsKey("selectedCenter")) {
                // This checks the declared class, not the stored value. A stored null passes
                // through the nullable cast as null, while a value of an unrelated type would fail
                // the cast.
                if (Parcelable::class.java.isAssignableFrom(GpSelectionItem::class.java) ||
                    Serializable::class.java.isAssignableFrom(GpSelectionItem::class.java)
                ) {
                    __selectedCenter = bundle.get("selectedCenter") as GpSelectionItem?
                } else {
                    // This is reached only when the key is present and the class is neither
                    // Parcelable nor Serializable.
                    throw UnsupportedOperationException(GpSelectionItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __selectedCenter = null
            }
            val __originType: OriginType?
            if (bundle.containsKey("originType")) {
                if (Parcelable::class.java.isAssignableFrom(OriginType::class.java) ||
                    Serializable::class.java.isAssignableFrom(OriginType::class.java)
                ) {
                    __originType = bundle.get("originType") as OriginType?
                } else {
                    throw UnsupportedOperationException(OriginType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __originType = null
            }
            // For example, a Bundle holding only isSelectionOptional=true gives (true, true, null,
            // null).
            return GeneralPracticeSelectionFragmentArgs(__isSelectionOptional,
                __isPreviousButtonVisible, __selectedCenter, __originType)
        }
    }
}
