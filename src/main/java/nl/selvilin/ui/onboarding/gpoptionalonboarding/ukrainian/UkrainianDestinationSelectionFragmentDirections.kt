/*
 * Describes the two navigation actions out of the Ukrainian destination selection screen: one to
 * the registration form carrying ExtraOnboardingInfo and a skip flag, and one to a cancel/continue
 * dialog carrying a title, a message and a continue flag. Each action is a data class that
 * implements NavDirections, pairing an action id with an arguments getter that packs its fields
 * into a Bundle under fixed string keys. The companion factory functions build these classes and
 * return them typed only as NavDirections. The receiving screens must read back the same keys.
 */
package nl.selvilin.ui.onboarding.gpoptionalonboarding.ukrainian

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.onboarding.gpoptionalonboarding.models.ExtraOnboardingInfo

abstract class UkrainianDestinationSelectionFragmentDirections private constructor() {
  data class ActionUkrainianDestinationSelectionFragmentToRegistrationFormFragment(
    public val extraOnboardingInfo: ExtraOnboardingInfo,
    public val isSkipped: Boolean = false,
  ) : NavDirections {
    /**
     * The navigation controller looks up the target destination by this action id.
     */
    public override val actionId: Int =
        R.id.action_ukrainianDestinationSelectionFragment_to_registrationFormFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read of arguments, so callers never share one instance.
        val result = Bundle()
        // This is a runtime type check. Parcelable is tested first, so a type that implements both
        // interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ExtraOnboardingInfo::class.java)) {
          result.putParcelable("extraOnboardingInfo", this.extraOnboardingInfo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ExtraOnboardingInfo::class.java)) {
          result.putSerializable("extraOnboardingInfo", this.extraOnboardingInfo as Serializable?)
        } else {
          // If ExtraOnboardingInfo implements neither interface, reading arguments throws, so
          // navigation with this action fails there.
          throw UnsupportedOperationException(ExtraOnboardingInfo::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // isSkipped is written even when it is false, which is its default when callers leave it
        // out.
        result.putBoolean("isSkipped", this.isSkipped)
        return result
      }
  }

  data class ActionUkrainianDestinationSelectionFragmentToCancelContinueDialogFragment(
    public val title: String,
    public val message: String,
    public val canContinue: Boolean,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_ukrainianDestinationSelectionFragment_to_cancelContinueDialogFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The dialog must read the keys title, message and canContinue exactly as they are written
        // here.
        result.putString("title", this.title)
        result.putString("message", this.message)
        result.putBoolean("canContinue", this.canContinue)
        return result
      }
  }

  public companion object {
    /**
     * If callers omit isSkipped, it defaults to false, matching the data class default.
     */
    public fun actionUkrainianDestinationSelectionFragmentToRegistrationFormFragment(
      extraOnboardingInfo: ExtraOnboardingInfo,
      isSkipped: Boolean = false,
    ): NavDirections =
        ActionUkrainianDestinationSelectionFragmentToRegistrationFormFragment(extraOnboardingInfo,
        isSkipped)

    public fun actionUkrainianDestinationSelectionFragmentToCancelContinueDialogFragment(
      title: String,
      message: String,
      canContinue: Boolean,
    ): NavDirections =
        ActionUkrainianDestinationSelectionFragmentToCancelContinueDialogFragment(title, message,
        canContinue)
  }
}
