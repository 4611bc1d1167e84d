/*
 * Holds the navigation arguments for the registration form and rebuilds them from a Bundle.
 * fromBundle requires the extraOnboardingInfo entry and checks that its declared type can be
 * stored in a Bundle. It rejects a null value and reads isSkipped, falling back to false when that
 * key is absent.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.registration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo

data class RegistrationFormFragmentArgs(
    val extraOnboardingInfo: ExtraOnboardingInfo,
    val isSkipped: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegistrationFormFragmentArgs {
            // Set before any read so that custom Parcelable values in the bundle can be resolved
            // with this module's classes.
            bundle.classLoader = RegistrationFormFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("extraOnboardingInfo")) {
                throw IllegalArgumentException("Required argument \"extraOnboardingInfo\" is missing and does not have an android:defaultValue")
            } else {
                // This tests the declared class, not the stored value, so whether it throws
                // depends only on how ExtraOnboardingInfo is declared.
                if (!Parcelable::class.java.isAssignableFrom(ExtraOnboardingInfo::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ExtraOnboardingInfo::class.java)
                ) {
                    throw UnsupportedOperationException(
                        ExtraOnboardingInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                } else {
                    // A key that is present but holds null fails here rather than yielding a null
                    // field; a stored value of another type fails the cast with ClassCastException
                    // instead.
                    val extraOnboardingInfo =
                        bundle.get("extraOnboardingInfo") as ExtraOnboardingInfo?
                            ?: throw IllegalArgumentException("Argument \"extraOnboardingInfo\" is marked as non-null but was passed a null value.")
                    // An absent key gives false, matching the constructor default.
                    val isSkipped = if (bundle.containsKey("isSkipped")) {
                        bundle.getBoolean("isSkipped")
                    } else {
                        false
                    }
                    return RegistrationFormFragmentArgs(extraOnboardingInfo, isSkipped)
                }
            }
        }
    }
}
