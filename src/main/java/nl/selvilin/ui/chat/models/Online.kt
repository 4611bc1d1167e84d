/*
 * The single, stateless Online value of the sealed OnlineStatus.
 */
package nl.selvilin.ui.chat.models

object Online : OnlineStatus()
