/*
 * Builds the NavDirections the EHIC upload screen navigates with. Each data class pairs an action
 * id with the Bundle its destination reads, and the companion functions create them, returned as
 * plain NavDirections. Actions without arguments use ActionOnlyNavDirections. The generic dialog
 * goes through the graph-wide global action instead of one of this screen's own.
 */
package nl.selvilin.ui.ehicupload

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import nl.selvilin.ui.R
import nl.selvilin.ui.SelvilinNavGraphDirections
import nl.selvilin.ui.dialogs.DialogModel
import nl.selvilin.ui.triage.model.TriageModel

/**
 * The actions leaving the EHIC upload screen (their ids use "ehicFragment").
 */
public abstract class EhicUploadingFragmentDirections private constructor() {
  public data class ActionEhicFragmentToChatFragment(
    public val isArchive: Boolean = false,
    public val shouldNavigateToHome: Boolean = false,
  ) : NavDirections {
    /**
     * Must match the action declared on the EHIC destination in the navigation graph for
     * navigation with this direction to find it.
     */
    public override val actionId: Int = R.id.action_ehicFragment_to_chatFragment

    /**
     * Built fresh on each read; the keys must equal the argument names the chat destination
     * declares.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isArchive", this.isArchive)
        result.putBoolean("shouldNavigateToHome", this.shouldNavigateToHome)
        return result
      }
  }

  public data class ActionEhicFragmentToTriageFragment(
    public val triageModel: TriageModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ehicFragment_to_triageFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The model travels under the key "triageModel" as a Parcelable, so the triage destination
        // reads it back with that key.
        result.putParcelable("triageModel", this.triageModel as Parcelable)
        return result
      }
  }

  public data class ActionEhicFragmentToImageErrorAlertDialogFragment(
    public val title: String,
    public val message: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ehicFragment_to_imageErrorAlertDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // title and message are non-null here, so the alert dialog always gets both strings.
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
      }
  }

  public data class ActionEhicFragmentToSendImageChoiceFragment(
    public val isDocumentAvailable: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ehicFragment_to_sendImageChoiceFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("isDocumentAvailable", this.isDocumentAvailable)
        return result
      }
  }

  public companion object {
    /**
     * Both flags default to false, so a call without arguments puts false under both keys.
     */
    public fun actionEhicFragmentToChatFragment(
      isArchive: Boolean = false,
      shouldNavigateToHome: Boolean = false,
    ): NavDirections = ActionEhicFragmentToChatFragment(isArchive, shouldNavigateToHome)

    public fun actionEhicFragmentToTriageFragment(triageModel: TriageModel): NavDirections =
        ActionEhicFragmentToTriageFragment(triageModel)

    /**
     * Carries no arguments, so the dialog destination gets an empty argument Bundle.
     */
    public fun actionEhicFragmentToTriageNotAvailableDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ehicFragment_to_triageNotAvailableDialogFragment)

    public fun actionEhicFragmentToSubmitPaymentEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_ehicFragment_to_submitPaymentEmailFragment)

    public fun actionEhicFragmentToImageErrorAlertDialogFragment(title: String, message: String):
        NavDirections = ActionEhicFragmentToImageErrorAlertDialogFragment(title, message)

    public fun actionEhicFragmentToSendImageChoiceFragment(isDocumentAvailable: Boolean = false):
        NavDirections = ActionEhicFragmentToSendImageChoiceFragment(isDocumentAvailable)

    /**
     * Delegates to the global action, so the dialog is reached with the DialogModel as its
     * argument without an action of this screen.
     */
    public fun actionGlobalGenericDialogFragment(dialogModel: DialogModel): NavDirections =
        SelvilinNavGraphDirections.actionGlobalGenericDialogFragment(dialogModel)
  }
}
