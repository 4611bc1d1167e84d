/*
 * Creates the NavDirections the home screen passes to navigateSafe. Companion functions return
 * either ActionOnlyNavDirections, for actions that carry nothing, or one of the three data
 * classes. Each data class pairs an action id with a Bundle built from its fields. The Bundle keys
 * must equal the argument names of the target destinations, as PrivacyPolicyDialogArgs reads
 * "url".
 */
package nl.selvilin.ui.home

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import nl.selvilin.ui.R
import nl.selvilin.ui.triage.model.TriageModel

/**
 * Navigation directions out of the home screen. Each action id must match an action on the home
 * destination in the navigation graph.
 */
abstract class HomeFragmentDirections {
    companion object {
        fun actionHomeFragmentToProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_profileFragment)

        fun actionHomeFragmentToTrialExpiredDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_trialExpiredDialog)

        fun actionHomeFragmentToInAppReviewDialog(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_inAppReviewDialog)

        /**
         * The url ends up under the key "url", the key PrivacyPolicyDialogArgs.fromBundle
         * requires.
         */
        fun actionHomeFragmentToPrivacyPolicyDialog(url: String): NavDirections =
            ActionHomeFragmentToPrivacyPolicyDialog(url)

        /**
         * Both flags default to false, so HomeFragment's calls without arguments put false under
         * both keys.
         */
        fun actionHomeFragmentToChatFragment(
            isArchive: Boolean = false,
            shouldNavigateToHome: Boolean = false
        ): NavDirections = ActionHomeFragmentToChatFragment(isArchive, shouldNavigateToHome)

        fun actionHomeFragmentToTriageStarterFragment(triageModel: TriageModel): NavDirections =
            ActionHomeFragmentToTriageStarterFragment(triageModel)

        /**
         * Carries no arguments; HomeFragment uses it for every triage state it does not handle as
         * NEW, IN_PROGRESS or FINISHED.
         */
        fun actionHomeFragmentToTriageNotAvailableDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_triageNotAvailableDialogFragment)

        fun actionHomeFragmentToSelectReportedPersonFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_selectReportedPersonFragment)

        fun actionHomeFragmentToEhicUploadingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_ehicUploadingFragment)

        fun actionHomeFragmentToCancelAppointmentAlertDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_cancelAppointmentAlertDialogFragment)

        fun actionHomeFragmentToAppointmentFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_homeFragment_to_appointmentFragment)
    }

    data class ActionHomeFragmentToPrivacyPolicyDialog(val url: String) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_privacyPolicyDialog

        /**
         * A new Bundle is built on each read of arguments.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putString("url", url) }
    }

    data class ActionHomeFragmentToChatFragment(
        val isArchive: Boolean = false,
        val shouldNavigateToHome: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_chatFragment

        /**
         * Both booleans are always written, so the chat destination finds the keys even for
         * default values.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                putBoolean("isArchive", isArchive)
                putBoolean("shouldNavigateToHome", shouldNavigateToHome)
            }
    }

    data class ActionHomeFragmentToTriageStarterFragment(val triageModel: TriageModel) : NavDirections {
        override val actionId: Int = R.id.action_homeFragment_to_triageStarterFragment

        /**
         * triageModel is stored as a Parcelable under "triageModel"; the triage starter must read
         * the same key.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putParcelable("triageModel", triageModel) }
    }
}
