/*
 * Rebuilds the form screen's required messageId from a Bundle. It uses the same "message_id" key
 * and the same failure rules as the explanation screen's arguments.
 */
package nl.selvilin.ui.confirmId

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConfirmIdFormFragmentArgs(
  val messageId: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmIdFormFragmentArgs {
      bundle.classLoader = ConfirmIdFormFragmentArgs::class.java.classLoader
      val __messageId : String?
      if (bundle.containsKey("message_id")) {
        // A present key holding null passes containsKey and is rejected just below.
        __messageId = bundle.getString("message_id")
        if (__messageId == null) {
          throw IllegalArgumentException("Argument \"message_id\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"message_id\" is missing and does not have an android:defaultValue")
      }
      // Reached only with a non-null value.
      return ConfirmIdFormFragmentArgs(__messageId)
    }
  }
}
