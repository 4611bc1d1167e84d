/*
 * Builds the NavDirections for each navigation action that leaves the report extra-info screen,
 * ready to hand to a NavController. Actions without arguments use ActionOnlyNavDirections with
 * just the action id. The chat and triage-starter actions have their own classes, which pack their
 * values into a Bundle under fixed keys that the destination reads back by the same names. Those
 * classes compare by argument values, so two directions built with the same arguments are equal
 * and share a hash code.
 */
package nl.selvilin.ui.reporting.reportextra

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.TriageModel

/**
 * The constructor is private, so the class is reached only through its companion factory methods.
 */
abstract class ReportRegisterExtraInfoFragmentDirections private constructor() {
  companion object {
    public
        fun actionReportRegisterExtraInfoFragmentToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_reportRegisterExtraInfoFragment_to_homeFragment)

    public
        /**
         * Both flags default to false, so a call with no arguments still puts both keys into the
         * bundle, each as false.
         */
        fun actionReportRegisterExtraInfoFragmentToChatFragment(isArchive: Boolean = false, shouldNavigateToHome: Boolean = false):
        NavDirections = ActionReportRegisterExtraInfoFragmentToChatFragment(isArchive, shouldNavigateToHome)

    public
        fun actionReportRegisterExtraInfoFragmentToTriageStarterFragment(triageModel: TriageModel):
        NavDirections = ActionReportRegisterExtraInfoFragmentToTriageStarterFragment(triageModel)

    public
        fun actionReportRegisterExtraInfoFragmentToTriageNotAvailableDialogFragment():
        NavDirections = ActionOnlyNavDirections(R.id.action_reportRegisterExtraInfoFragment_to_triageNotAvailableDialogFragment)

    public
        fun actionReportRegisterExtraInfoFragmentToCovResultDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_reportRegisterExtraInfoFragment_to_covResultDialogFragment)
  }

  public class ActionReportRegisterExtraInfoFragmentToChatFragment(
    public val isArchive: Boolean = false,
    public val shouldNavigateToHome: Boolean = false
  ) : NavDirections {
    public override val actionId: Int = R.id.action_reportRegisterExtraInfoFragment_to_chatFragment

    @Suppress("CheckResult")
    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so changing one returned bundle does not affect
        // later reads.
        val result = Bundle()
        result.putBoolean("isArchive", this.isArchive)
        result.putBoolean("shouldNavigateToHome", this.shouldNavigateToHome)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The test compares exact classes rather than using an is-check, so a subclass instance
      // never equals this one.
      if (other == null || this::class != other::class) return false

      other as ActionReportRegisterExtraInfoFragmentToChatFragment

      if (isArchive != other.isArchive) return false
      if (shouldNavigateToHome != other.shouldNavigateToHome) return false

      return true
    }

    public override fun hashCode(): Int {
      // Combines the Boolean hash codes (1231 for true, 1237 for false) with a multiplier of 31.
      // For example, isArchive=false and shouldNavigateToHome=true give 31*1237+1231 = 39578.
      var result = isArchive.hashCode()
      result = 31 * result + shouldNavigateToHome.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionReportRegisterExtraInfoFragmentToChatFragment(isArchive=$isArchive, shouldNavigateToHome=$shouldNavigateToHome)"
    }
  }

  public class ActionReportRegisterExtraInfoFragmentToTriageStarterFragment(
    public val triageModel: TriageModel
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_reportRegisterExtraInfoFragment_to_triageStarterFragment

    @Suppress("CheckResult")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The bundle encoding is chosen by checking the TriageModel class at runtime, and
        // Parcelable wins when both interfaces apply.
        if (Parcelable::class.java.isAssignableFrom(TriageModel::class.java)) {
          result.putParcelable("triageModel", this.triageModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TriageModel::class.java)) {
          result.putSerializable("triageModel", this.triageModel as Serializable)
        } else {
          // Thrown on every read of arguments if TriageModel implements neither interface.
          throw UnsupportedOperationException(TriageModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionReportRegisterExtraInfoFragmentToTriageStarterFragment

      // Equality and the hash code rest entirely on TriageModel's own equals and hashCode.
      if (triageModel != other.triageModel) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = triageModel.hashCode()
      return result
    }

    public override fun toString(): String {
      return "ActionReportRegisterExtraInfoFragmentToTriageStarterFragment(triageModel=$triageModel)"
    }
  }
}
