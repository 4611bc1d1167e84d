/*
 * Sealed base of every chat list entry, each carrying one timestamp.
 */
package nl.selvilin.ui.chat.models

import java.time.LocalDateTime

sealed class ChatItem(val time: LocalDateTime)
