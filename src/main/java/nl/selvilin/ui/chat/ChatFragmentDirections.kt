/*
 * Builds the NavDirections that the chat screen hands to the navigation controller. Each action
 * with arguments is a data class that pairs a fixed action id from R.id with an arguments getter;
 * the getter writes the fields into a fresh Bundle under the key names the target destination
 * reads. The companion's factory functions are the entry points that construct these objects.
 * Actions without arguments use ActionOnlyNavDirections, and the global generic-dialog action is
 * forwarded to the graph-level directions object.
 */
package nl.selvilin.ui.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import java.io.Serializable
import nl.selvilin.ui.SelvilinNavGraphDirections
import nl.selvilin.ui.R
import nl.selvilin.ui.appointment.model.AppointmentViewType
import nl.selvilin.ui.dialogs.DialogModel
import nl.selvilin.ui.triage.model.TriageModel

/**
 * The private constructor on an abstract class means it is never instantiated; only the nested
 * classes and the companion are used.
 */
public abstract class ChatFragmentDirections private constructor() {
  public data class ActionChatFragmentToAppointmentFragment(
    public val viewType: AppointmentViewType = AppointmentViewType.SCHEDULE,
    public val messageId: String? = null,
    public val appointmentId: String? = null,
    public val isIntake: Boolean = false,
    public val isEditIntakeAppointment: Boolean = false,
  ) : NavDirections {
    /**
     * Nullable ids are stored with putString, so a null id is still written as a key holding null.
     */
    public override val actionId: Int = R.id.action_chatFragment_to_appointmentFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // This type check picks the Bundle method at run time. A Parcelable viewType goes through
        // putParcelable and a Serializable one through putSerializable. If it is neither, no
        // viewType key is written at all, unlike the triageModel action, which throws.
        if (Parcelable::class.java.isAssignableFrom(AppointmentViewType::class.java)) {
          result.putParcelable("viewType", this.viewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AppointmentViewType::class.java)) {
          result.putSerializable("viewType", this.viewType as Serializable)
        }
        result.putString("messageId", this.messageId)
        result.putString("appointmentId", this.appointmentId)
        result.putBoolean("isIntake", this.isIntake)
        result.putBoolean("isEditIntakeAppointment", this.isEditIntakeAppointment)
        return result
      }
  }

  public data class ActionChatFragmentToConfirmIdExplanationFragment(
    public val messageId: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_chatFragment_to_confirmIdExplanationFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The key here is message_id, whereas the appointment action stores messageId, so each
        // destination must read the spelling its own action writes.
        result.putString("message_id", this.messageId)
        return result
      }
  }

  public data class ActionChatFragmentToImageErrorAlertDialogFragment(
    public val title: String,
    public val message: String,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_chatFragment_to_imageErrorAlertDialogFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("message", this.message)
        return result
      }
  }

  public data class ActionChatFragmentToSendImageChoiceFragment(
    public val isDocumentAvailable: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_chatFragment_to_sendImageChoiceFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("isDocumentAvailable", this.isDocumentAvailable)
        return result
      }
  }

  public data class ActionChatFragmentToTriageStarterFragment(
    public val triageModel: TriageModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_chatFragment_to_triageStarterFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(TriageModel::class.java)) {
          result.putParcelable("triageModel", this.triageModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TriageModel::class.java)) {
          result.putSerializable("triageModel", this.triageModel as Serializable)
        } else {
          // A TriageModel that is neither Parcelable nor Serializable makes reading arguments
          // throw UnsupportedOperationException. The failure therefore appears when navigation
          // asks for the Bundle, not when the object is constructed.
          throw UnsupportedOperationException(TriageModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionChatFragmentToViewImageDialogFragment(
    public val imageUri: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_chatFragment_to_viewImageDialogFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putString("imageUri", this.imageUri)
        return result
      }
  }

  public companion object {
    /**
     * The defaults mirror the data class: calling it with no arguments gives viewType SCHEDULE,
     * null ids and both intake flags false.
     */
    public fun actionChatFragmentToAppointmentFragment(
      viewType: AppointmentViewType = AppointmentViewType.SCHEDULE,
      messageId: String? = null,
      appointmentId: String? = null,
      isIntake: Boolean = false,
      isEditIntakeAppointment: Boolean = false,
    ): NavDirections = ActionChatFragmentToAppointmentFragment(viewType, messageId, appointmentId,
        isIntake, isEditIntakeAppointment)

    /**
     * ActionOnlyNavDirections carries only the action id, so the home and triage-not-available
     * destinations receive an empty argument Bundle.
     */
    public fun actionChatFragmentToHomeFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatFragment_to_homeFragment)

    public fun actionChatFragmentToTriageStarterFragment(triageModel: TriageModel): NavDirections =
        ActionChatFragmentToTriageStarterFragment(triageModel)

    public fun actionChatFragmentToTriageNotAvailableDialogFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_chatFragment_to_triageNotAvailableDialogFragment)

    public fun actionChatFragmentToConfirmIdExplanationFragment(messageId: String): NavDirections =
        ActionChatFragmentToConfirmIdExplanationFragment(messageId)

    /**
     * Unlike the data class, whose isDocumentAvailable defaults to false, this factory requires
     * the caller to pass the flag.
     */
    public fun actionChatFragmentToSendImageChoiceFragment(isDocumentAvailable: Boolean):
        NavDirections = ActionChatFragmentToSendImageChoiceFragment(isDocumentAvailable)

    public fun actionChatFragmentToImageErrorAlertDialogFragment(title: String, message: String):
        NavDirections = ActionChatFragmentToImageErrorAlertDialogFragment(title, message)

    public fun actionChatFragmentToViewImageDialogFragment(imageUri: String): NavDirections =
        ActionChatFragmentToViewImageDialogFragment(imageUri)

    /**
     * Forwards to the graph-wide directions, so the chat screen can open the generic dialog
     * through its own directions object using that global action's id.
     */
    public fun actionGlobalGenericDialogFragment(dialogModel: DialogModel): NavDirections =
        SelvilinNavGraphDirections.actionGlobalGenericDialogFragment(dialogModel)
  }
}
