/*
 * Rebuilds the required ReportedUserInfo argument from a navigation Bundle, throwing instead of
 * returning a partial object when the value cannot be used.
 */
package nl.selvilin.ui.reporting.reportextra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo

data class ReportRegisterExtraInfoFragmentArgs(
  val userInfo: ReportedUserInfo
) : NavArgs {
  @Suppress("CREATOR_DOESNT_MATCH_JVM_FIELD_CONTRACT")
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ReportRegisterExtraInfoFragmentArgs {
      // The bundle gets this class's loader so that the app's own ReportedUserInfo type can be
      // unmarshalled.
      bundle.classLoader = ReportRegisterExtraInfoFragmentArgs::class.java.classLoader
      val __userInfo : ReportedUserInfo?
      if (bundle.containsKey("userInfo")) {
        // This is a runtime type check: if ReportedUserInfo is neither Parcelable nor
        // Serializable, the stored value cannot be read, and the code throws.
        if (Parcelable::class.java.isAssignableFrom(ReportedUserInfo::class.java) ||
            Serializable::class.java.isAssignableFrom(ReportedUserInfo::class.java)) {
          __userInfo = bundle.get("userInfo") as ReportedUserInfo?
        } else {
          throw UnsupportedOperationException(ReportedUserInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, because the userInfo property is
        // non-null.
        if (__userInfo == null) {
          throw IllegalArgumentException("Argument \"userInfo\" is marked as non-null but was passed a null value.")
        }
      } else {
        // A missing key is an error, since the argument has no default to fall back on.
        throw IllegalArgumentException("Required argument \"userInfo\" is missing and does not have an android:defaultValue")
      }
      return ReportRegisterExtraInfoFragmentArgs(__userInfo)
    }
  }
}
