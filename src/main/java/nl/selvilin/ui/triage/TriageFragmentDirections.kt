/*
 * Builds the navigation actions that lead away from the triage screen. Each factory returns a
 * NavDirections that pairs an action id with a Bundle of arguments. Actions without arguments use
 * ActionOnlyNavDirections. The global generic dialog is delegated to SelvilinNavGraphDirections.
 * The private constructor means only the companion factories are used.
 */
package nl.selvilin.ui.triage

import android.os.Bundle

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import nl.selvilin.ui.SelvilinNavGraphDirections
import nl.selvilin.ui.R
import nl.selvilin.ui.dialogs.DialogModel

abstract class TriageFragmentDirections private constructor() {

	companion object {
		@Suppress("unused")
		fun actionTriageFragmentToHomeFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_triageFragment_to_homeFragment)

		@Suppress("unused")
		fun actionTriageFragmentToTriageCloseReasonDialogFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_triageFragment_to_triageCloseReasonDialogFragment)

		/**
		 * With the defaults, the Bundle carries isArchive=false and shouldNavigateToHome=false.
		 */
		@Suppress("unused")
		fun actionTriageFragmentToChatFragment(isArchive: Boolean = false, shouldNavigateToHome: Boolean = false): NavDirections =
			ActionTriageFragmentToChatFragment(isArchive, shouldNavigateToHome)

		/**
		 * The caller must pass a value here, even though the data class itself defaults to false.
		 */
		@Suppress("unused")
		fun actionTriageFragmentToSendImageChoiceFragment(isDocumentAvailable: Boolean): NavDirections = ActionTriageFragmentToSendImageChoiceFragment(isDocumentAvailable)

		@Suppress("unused")
		fun actionTriageFragmentToImageErrorAlertDialogFragment(title: String, message: String): NavDirections =
			ActionTriageFragmentToImageErrorAlertDialogFragment(title, message)

		/**
		 * The return type is inferred from the graph-level factory, so this action's id and
		 * arguments come from there.
		 */
		@Suppress("unused")
		fun actionGlobalGenericDialogFragment(dialogModel: DialogModel) = SelvilinNavGraphDirections.actionGlobalGenericDialogFragment(dialogModel)
	}

	private data class ActionTriageFragmentToSendImageChoiceFragment(val isDocumentAvailable: Boolean = false) : NavDirections {
		override val actionId: Int = R.id.action_triageFragment_to_sendImageChoiceFragment

		/**
		 * The getter builds a new Bundle on each access. The key must match the destination's
		 * argument name.
		 */
		override val arguments: Bundle get() = Bundle().apply {
			putBoolean("isDocumentAvailable", this@ActionTriageFragmentToSendImageChoiceFragment.isDocumentAvailable)
		}
	}

	private data class ActionTriageFragmentToChatFragment(val isArchive: Boolean = false, val shouldNavigateToHome: Boolean = false) : NavDirections {
		override val actionId: Int = R.id.action_triageFragment_to_chatFragment

		/**
		 * For example, (true, false) gives the Bundle isArchive=true and
		 * shouldNavigateToHome=false.
		 */
		override val arguments: Bundle get() = Bundle().apply {
			putBoolean("isArchive", this@ActionTriageFragmentToChatFragment.isArchive)
			putBoolean("shouldNavigateToHome", this@ActionTriageFragmentToChatFragment.shouldNavigateToHome)
		}
	}

	private data class ActionTriageFragmentToImageErrorAlertDialogFragment(val title: String, val message: String) : NavDirections {
		override val actionId: Int = R.id.action_triageFragment_to_imageErrorAlertDialogFragment

		/**
		 * Both strings are stored as given under the keys "title" and "message".
		 */
		override val arguments: Bundle get() = Bundle().apply {
			putString("title", this@ActionTriageFragmentToImageErrorAlertDialogFragment.title)
			putString("message", this@ActionTriageFragmentToImageErrorAlertDialogFragment.message)
		}
	}
}
