package nl.selvilin.ui.chat.models

/**
 * Online state shown in the chat toolbar: Online, or Offline with an optional string resource.
 */
sealed class OnlineStatus
