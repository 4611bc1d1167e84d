/*
 * Rebuilds the chat screen's two navigation flags from a Bundle. Any missing key falls back to
 * false, so an empty Bundle yields ChatFragmentArgs(false, false).
 */
package nl.selvilin.ui.chat

import android.os.Bundle
import androidx.navigation.NavArgs

data class ChatFragmentArgs(
  val isArchive: Boolean = false,
  val shouldNavigateToHome: Boolean = false,
) : NavArgs {
  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): ChatFragmentArgs {
      // The class loader is set before reading. Each flag is checked with containsKey, which makes
      // the missing-key fallback explicit.
      bundle.setClassLoader(ChatFragmentArgs::class.java.classLoader)
      val __isArchive : Boolean
      if (bundle.containsKey("isArchive")) {
        __isArchive = bundle.getBoolean("isArchive")
      } else {
        __isArchive = false
      }
      val __shouldNavigateToHome : Boolean
      if (bundle.containsKey("shouldNavigateToHome")) {
        __shouldNavigateToHome = bundle.getBoolean("shouldNavigateToHome")
      } else {
        __shouldNavigateToHome = false
      }
      return ChatFragmentArgs(__isArchive, __shouldNavigateToHome)
    }
  }
}
