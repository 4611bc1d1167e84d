/*
 * Models the app as either unlocked or locked since a given local time, with an optional error
 * message.
 */
package nl.selvilin.lock

import java.time.LocalDateTime

sealed class LockState {
    object Unlocked : LockState()
    class LockedSince(val inactiveSince: LocalDateTime, val error: String? = null) : LockState()
}
