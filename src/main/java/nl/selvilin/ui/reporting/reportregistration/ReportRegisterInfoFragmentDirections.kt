/*
 * Builds the navigation requests that lead away from the report registration info screen. The
 * companion's factory functions are the entry point. Destinations that take no arguments get an
 * ActionOnlyNavDirections holding only the action id. Destinations that take values get a nested
 * NavDirections class that packs them into a Bundle under fixed keys. The global generic dialog
 * request is delegated to SelvilinNavGraphDirections. Each nested class compares, hashes and
 * prints by its argument values, so two requests carrying equal values are equal.
 */
package nl.selvilin.ui.reporting.reportregistration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.domain.model.reportingabroad.ReportedUserInfo
import nl.selvilin.ui.SelvilinNavGraphDirections
import nl.selvilin.ui.R
import nl.selvilin.ui.dialogs.DialogModel
import nl.selvilin.ui.triage.model.TriageModel

/**
 * The private constructor and the abstract modifier keep this outer class from being instantiated,
 * so it only groups the nested classes and the companion factories.
 */
public abstract class ReportRegisterInfoFragmentDirections private constructor() {
    public class ActionReportRegisterInfoFragmentToChatFragment(
        public val isArchive: Boolean = false,
        public val shouldNavigateToHome: Boolean = false
    ) : NavDirections {

        /**
         * Builds a fresh Bundle on every read, so changes made to one returned Bundle do not carry
         * over to the next read; the string keys are what tie each flag to its argument name.
         */
        public override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putBoolean("isArchive", this.isArchive)
                result.putBoolean("shouldNavigateToHome", this.shouldNavigateToHome)
                return result
            }

        public override val actionId: Int = R.id.action_reportRegisterInfoFragment_to_chatFragment

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionReportRegisterInfoFragmentToChatFragment) {
                return false
            }
            if (isArchive != other.isArchive) {
                return false
            }
            return shouldNavigateToHome == other.shouldNavigateToHome
        }

        /**
         * Combines the two flags with multiplier 31. With JVM Boolean hashes of 1231 for true and
         * 1237 for false, isArchive=true and shouldNavigateToHome=false give 1231*31+1237 = 39398,
         * while the swapped pair gives 1237*31+1231 = 39578.
         */
        public override fun hashCode(): Int =
            isArchive.hashCode() * 31 + shouldNavigateToHome.hashCode()

        public override fun toString(): String =
            "ActionReportRegisterInfoFragmentToChatFragment(isArchive=$isArchive, shouldNavigateToHome=$shouldNavigateToHome)"
    }

    public companion object {
        public fun actionReportRegisterInfoFragmentToReportRegisterExtraInfoFragment(userInfo: ReportedUserInfo):
                NavDirections = ActionReportRegisterInfoFragmentToReportRegisterExtraInfoFragment(userInfo)

        public fun actionReportRegisterInfoFragmentToHomeFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_reportRegisterInfoFragment_to_homeFragment)

        public
        /**
         * Both flags default to false, so a call with no arguments yields a Bundle holding false
         * under each key.
         */
        fun actionReportRegisterInfoFragmentToChatFragment(isArchive: Boolean = false,
        shouldNavigateToHome: Boolean = false): NavDirections =
            ActionReportRegisterInfoFragmentToChatFragment(isArchive, shouldNavigateToHome)

        public fun actionReportRegisterInfoFragmentToTriageStarterFragment(triageModel: TriageModel):
                NavDirections = ActionReportRegisterInfoFragmentToTriageStarterFragment(triageModel)

        public fun actionReportRegisterInfoFragmentToTriageNotAvailableDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_reportRegisterInfoFragment_to_triageNotAvailableDialogFragment)

        public fun actionReportRegisterInfoFragmentToCovResultDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_reportRegisterInfoFragment_to_covResultDialogFragment)

        /**
         * Returns the graph-level action rather than one owned by this screen, so its action id
         * and argument packing come from SelvilinNavGraphDirections.
         */
        public fun actionGlobalGenericDialogFragment(dialogModel: DialogModel): NavDirections =
            SelvilinNavGraphDirections.actionGlobalGenericDialogFragment(dialogModel)
    }

    public class ActionReportRegisterInfoFragmentToReportRegisterExtraInfoFragment(
        public val userInfo: ReportedUserInfo
    ) : NavDirections {

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tested first, so a type implementing both interfaces is stored as
                // Parcelable. The check runs only when arguments is read, so an unsupported type
                // fails with UnsupportedOperationException at navigation time, not when this
                // object is constructed.
                if (Parcelable::class.java.isAssignableFrom(ReportedUserInfo::class.java)) {
                    result.putParcelable("userInfo", this.userInfo as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(ReportedUserInfo::class.java)) {
                        throw UnsupportedOperationException(
                            ReportedUserInfo::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("userInfo", this.userInfo as Serializable)
                }
                return result
            }

        public override val actionId: Int =
            R.id.action_reportRegisterInfoFragment_to_reportRegisterExtraInfoFragment

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionReportRegisterInfoFragmentToReportRegisterExtraInfoFragment) {
                return false
            }
            // Equality relies on ReportedUserInfo's own equals; if that is identity-based, two
            // requests built from separate but identical objects are not equal.
            return userInfo == other.userInfo
        }

        public override fun hashCode(): Int = userInfo.hashCode()

        public override fun toString(): String =
            "ActionReportRegisterInfoFragmentToReportRegisterExtraInfoFragment(userInfo=$userInfo)"
    }

    public class ActionReportRegisterInfoFragmentToTriageStarterFragment(
        public val triageModel: TriageModel
    ) : NavDirections {

        public override val arguments: Bundle
            get() {
                val result = Bundle()
                // Makes the same choice as for userInfo under the key triageModel: Parcelable wins
                // over Serializable, and any failure waits until the arguments are read.
                if (Parcelable::class.java.isAssignableFrom(TriageModel::class.java)) {
                    result.putParcelable("triageModel", this.triageModel as Parcelable)
                } else {
                    if (!Serializable::class.java.isAssignableFrom(TriageModel::class.java)) {
                        throw UnsupportedOperationException(
                            TriageModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                    result.putSerializable("triageModel", this.triageModel as Serializable)
                }
                return result
            }

        public override val actionId: Int = R.id.action_reportRegisterInfoFragment_to_triageStarterFragment

        public override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ActionReportRegisterInfoFragmentToTriageStarterFragment) {
                return false
            }
            return triageModel == other.triageModel
        }

        public override fun hashCode(): Int = triageModel.hashCode()

        public override fun toString(): String =
            "ActionReportRegisterInfoFragmentToTriageStarterFragment(triageModel=$triageModel)"
    }
}
