/*
 * Holds the one required userType argument for the report registration info screen and rebuilds it
 * from a navigation Bundle. fromBundle runs its checks in order and throws at the first one that
 * fails: the key must be present, ReportPersonType must be storable in a Bundle, and the stored
 * value must be non-null. Equality, hash and text form depend on userType alone.
 */
package nl.selvilin.ui.reporting.reportregistration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.reporting.selectregistertype.ReportPersonType

public class ReportRegisterInfoFragmentArgs(public val userType: ReportPersonType) : NavArgs {

    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ReportRegisterInfoFragmentArgs) {
            return false
        }
        return userType == other.userType
    }

    public override fun hashCode(): Int = userType.hashCode()

    public override fun toString(): String = "ReportRegisterInfoFragmentArgs(userType=$userType)"

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ReportRegisterInfoFragmentArgs {
            // Sets this class's loader on the Bundle before any value is read, so a Parcelable or
            // Serializable userType can be resolved to ReportPersonType when it is unpacked.
            bundle.setClassLoader(ReportRegisterInfoFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("userType")) {
                throw IllegalArgumentException(
                    "Required argument \"userType\" is missing and does not have an android:defaultValue"
                )
            }
            // Tests the declared type, not the stored value, so an enum passes because every
            // Kotlin enum is Serializable.
            if (!Parcelable::class.java.isAssignableFrom(ReportPersonType::class.java) &&
                !Serializable::class.java.isAssignableFrom(ReportPersonType::class.java)
            ) {
                throw UnsupportedOperationException(
                    ReportPersonType::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Casting to a nullable type lets a stored null reach the elvis and throw
            // IllegalArgumentException, while a value of another type fails the cast with
            // ClassCastException.
            @Suppress("DEPRECATION")
            val userType = bundle.get("userType") as ReportPersonType?
                ?: throw IllegalArgumentException(
                    "Argument \"userType\" is marked as non-null but was passed a null value."
                )
            return ReportRegisterInfoFragmentArgs(userType)
        }
    }
}
