/*
 * Describes the single navigation action from the explanation screen to the form screen. It pairs
 * the action's id with a Bundle that carries messageId under "message_id", the key both Args
 * classes read.
 */
package nl.selvilin.ui.confirmId

import android.os.Bundle
import androidx.navigation.NavDirections
import nl.selvilin.ui.R

/**
 * The private constructor leaves the companion factory as the only entry point.
 */
class ConfirmIdExplanationFragmentDirections private constructor() {
  data class ActionConfirmIdExplanationFragmentToConfirmIdFormFragment(
    val messageId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_confirmIdExplanationFragment_to_confirmIdFormFragment

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        result.putString("message_id", this.messageId)
        return result
      }
  }

  companion object {
    fun actionConfirmIdExplanationFragmentToConfirmIdFormFragment(messageId: String):
        NavDirections = ActionConfirmIdExplanationFragmentToConfirmIdFormFragment(messageId)
  }
}
