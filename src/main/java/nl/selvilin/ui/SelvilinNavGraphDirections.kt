/*
 * Builds the navigation requests for three global actions: a pincode screen, a chat screen and a
 * generic dialog. Each request class pairs a fixed action id with its typed arguments, and packs
 * those arguments into a Bundle whenever `arguments` is read. The companion functions are the
 * entry points: they construct a request and return it as plain NavDirections for the navigation
 * controller. Equality and hashing compare the argument values, so two requests built with the
 * same arguments count as equal.
 */
package nl.selvilin.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

import nl.selvilin.ui.dialogs.DialogModel
import nl.selvilin.ui.onboarding.pincode.model.PincodeViewType

public class SelvilinNavGraphDirections private constructor() {
  public companion object {
    /**
     * Both arguments must be given here, even though the class itself declares defaults for them.
     */
    public fun actionGlobalPincodeFragment(pincodeViewType: PincodeViewType,
        isReAuth: Boolean): NavDirections = ActionGlobalPincodeFragment(pincodeViewType,
        isReAuth)

    public fun actionGlobalChatFragment(isArchive: Boolean, shouldNavigateToHome: Boolean):
        NavDirections = ActionGlobalChatFragment(isArchive, shouldNavigateToHome)

    public fun actionGlobalGenericDialogFragment(dialogModel: DialogModel): NavDirections =
        ActionGlobalGenericDialogFragment(dialogModel)
  }

  /**
   * Used directly, this falls back to SETTING_NEW_CODE and a false isReAuth.
   */
  public class ActionGlobalPincodeFragment(
    public val pincodeViewType: PincodeViewType = PincodeViewType.SETTING_NEW_CODE,
    public val isReAuth: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_pincodeFragment

    /**
     * A new Bundle is built on every read, so changes to a returned Bundle do not carry over to
     * later reads. The keys must match the names the destination reads its arguments by.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check runs on the declared class, not on the value, so every instance takes the same
        // branch. If the class is neither Parcelable nor Serializable, no "pincodeViewType" entry
        // is written and nothing is thrown.
        if (Parcelable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          result.putParcelable("pincodeViewType", this.pincodeViewType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PincodeViewType::class.java)) {
          result.putSerializable("pincodeViewType", this.pincodeViewType as Serializable)
        }
        result.putBoolean("isReAuth", this.isReAuth)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The exact runtime class must match, so an object of any other class is never equal.
      if (other == null || other::class != this::class) return false

      other as ActionGlobalPincodeFragment

      if (pincodeViewType != other.pincodeViewType) return false
      if (isReAuth != other.isReAuth) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = pincodeViewType.hashCode()
      // This is the usual 31-multiplier combination. With Boolean hash codes of 1231 for true and
      // 1237 for false, isReAuth = true gives 31 * h + 1231, where h is the pincodeViewType hash.
      result = 31 * result + isReAuth.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalPincodeFragment(pincodeViewType=$pincodeViewType, isReAuth=$isReAuth)"
  }

  public class ActionGlobalChatFragment(
    public val isArchive: Boolean = false,
    public val shouldNavigateToHome: Boolean = false,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_chatFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both flags are always written, so the receiver gets explicit false values rather than
        // missing keys.
        result.putBoolean("isArchive", this.isArchive)
        result.putBoolean("shouldNavigateToHome", this.shouldNavigateToHome)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionGlobalChatFragment

      if (isArchive != other.isArchive) return false
      if (shouldNavigateToHome != other.shouldNavigateToHome) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = isArchive.hashCode()
      result = 31 * result + shouldNavigateToHome.hashCode()
      return result
    }

    public override fun toString(): String =
        "ActionGlobalChatFragment(isArchive=$isArchive, shouldNavigateToHome=$shouldNavigateToHome)"
  }

  /**
   * Unlike the other requests, this one has no default, so a dialog model is always required.
   */
  public class ActionGlobalGenericDialogFragment(
    public val dialogModel: DialogModel,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_genericDialogFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DialogModel::class.java)) {
          result.putParcelable("dialogModel", this.dialogModel as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DialogModel::class.java)) {
          result.putSerializable("dialogModel", this.dialogModel as Serializable)
        } else {
          // The exception is raised when `arguments` is read, not when the object is built, so a
          // bad model type only shows up at navigation time.
          throw UnsupportedOperationException(DialogModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other::class != this::class) return false

      other as ActionGlobalGenericDialogFragment

      if (dialogModel != other.dialogModel) return false

      return true
    }

    /**
     * Only the model is hashed, which keeps this consistent with equals comparing only the model.
     */
    public override fun hashCode(): Int = dialogModel.hashCode()

    public override fun toString(): String =
        "ActionGlobalGenericDialogFragment(dialogModel=$dialogModel)"
  }
}
