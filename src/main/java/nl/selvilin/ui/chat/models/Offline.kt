/*
 * An offline status, optionally holding an Int stringRes that defaults to null.
 */
package nl.selvilin.ui.chat.models

data class Offline(val stringRes: Int? = null) : OnlineStatus()
