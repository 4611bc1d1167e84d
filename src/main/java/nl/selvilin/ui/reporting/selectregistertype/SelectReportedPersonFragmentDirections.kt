/*
 * Builds the navigation action from this screen to the register-info screen, carrying the chosen
 * ReportPersonType under the key "userType". The outer class cannot be instantiated; callers use
 * the companion factory, which hides the private action type behind NavDirections.
 */
package nl.selvilin.ui.reporting.selectregistertype

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import nl.selvilin.ui.R

public class SelectReportedPersonFragmentDirections private constructor() {
  private data class ActionSelectReportedPersonFragmentToReportRegisterInfoFragment(
    public val userType: ReportPersonType
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_selectReportedPersonFragment_to_reportRegisterInfoFragment

    /**
     * Rebuilt on each read; Parcelable is checked before Serializable, and a type that is neither
     * throws instead of returning a bundle.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ReportPersonType::class.java)) {
          result.putParcelable("userType", this.userType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ReportPersonType::class.java)) {
          result.putSerializable("userType", this.userType as Serializable)
        } else {
          throw UnsupportedOperationException(ReportPersonType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionSelectReportedPersonFragmentToReportRegisterInfoFragment(userType:
        ReportPersonType): NavDirections = ActionSelectReportedPersonFragmentToReportRegisterInfoFragment(userType)
  }
}
