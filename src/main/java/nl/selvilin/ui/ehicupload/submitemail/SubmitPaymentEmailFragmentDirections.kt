/*
 * Builds the navigation directions used to leave the submit-email screen. The companion functions
 * return either a plain ActionOnlyNavDirections for actions without arguments or one of the two
 * nested NavDirections classes, which hold their arguments as properties. Those classes turn the
 * properties into a fresh Bundle on every read of arguments, and they compare and hash by those
 * same properties, so two directions built with equal arguments are equal.
 */
package nl.selvilin.ui.ehicupload.submitemail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.TriageModel

abstract class SubmitPaymentEmailFragmentDirections {
    companion object {
        /**
         * The home action carries no arguments, so only its action id is needed.
         */
        fun actionSubmitEmailFragmentToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_submitEmailFragment_to_homeFragment)

        fun actionSubmitEmailFragmentToTriageStarterFragment(triageModel: TriageModel): NavDirections =
            ActionSubmitEmailFragmentToTriageStarterFragment(triageModel)

        /**
         * These defaults match the constructor defaults of
         * ActionSubmitEmailFragmentToChatFragment, so calling with no arguments sends two false
         * flags.
         */
        fun actionSubmitEmailFragmentToChatFragment(isArchive: Boolean = false, shouldNavigateToHome: Boolean = false): NavDirections =
            ActionSubmitEmailFragmentToChatFragment(isArchive, shouldNavigateToHome)

        fun actionSubmitEmailFragmentToTriageNotAvailableDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_submitEmailFragment_to_triageNotAvailableDialogFragment)
    }

    class ActionSubmitEmailFragmentToTriageStarterFragment(val triageModel: TriageModel) : NavDirections {
        override val actionId: Int = R.id.action_submitEmailFragment_to_triageStarterFragment

        /**
         * A new Bundle is built on each read, so changing a returned Bundle does not affect later
         * reads.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // The check is made on the TriageModel class and not on the instance, so the same
                // branch is taken for every call. If TriageModel implements neither interface,
                // nothing fails at construction, and reading arguments throws
                // UnsupportedOperationException instead.
                if (Parcelable::class.java.isAssignableFrom(TriageModel::class.java)) {
                    putParcelable("triageModel", triageModel as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TriageModel::class.java)) {
                    putSerializable("triageModel", triageModel as Serializable)
                } else {
                    throw UnsupportedOperationException(TriageModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        /**
         * Equality depends only on triageModel, so it follows whatever equals TriageModel defines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSubmitEmailFragmentToTriageStarterFragment) return false
            if (triageModel != other.triageModel) return false
            return true
        }

        override fun hashCode(): Int {
            return triageModel.hashCode()
        }

        override fun toString(): String {
            return "ActionSubmitEmailFragmentToTriageStarterFragment(triageModel=$triageModel)"
        }
    }

    class ActionSubmitEmailFragmentToChatFragment(val isArchive: Boolean = false, val shouldNavigateToHome: Boolean = false) :
        NavDirections {
        override val actionId: Int = R.id.action_submitEmailFragment_to_chatFragment

        /**
         * Both flags are always written, so the Bundle holds explicit false values even when the
         * defaults were used.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isArchive", isArchive)
                putBoolean("shouldNavigateToHome", shouldNavigateToHome)
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSubmitEmailFragmentToChatFragment) return false
            if (isArchive != other.isArchive) return false
            if (shouldNavigateToHome != other.shouldNavigateToHome) return false
            return true
        }

        /**
         * For example, isArchive true and shouldNavigateToHome false give 31 * 1231 + 1237 =
         * 39398, using the standard Boolean hash codes of 1231 and 1237.
         */
        override fun hashCode(): Int {
            var result = isArchive.hashCode()
            result = 31 * result + shouldNavigateToHome.hashCode()
            return result
        }

        override fun toString(): String {
            return "ActionSubmitEmailFragmentToChatFragment(isArchive=$isArchive, shouldNavigateToHome=$shouldNavigateToHome)"
        }
    }
}
