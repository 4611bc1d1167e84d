/*
 * Tracks whether the app is locked and since when, and exposes that state as an observable that
 * hands the latest value to each new subscriber. At startup the state is restored from the last
 * inactive timestamp held by the session provider. setLocked records the current time both there
 * and in the subject, while setUnlocked changes only the in-memory state. The screen lock is due
 * only when a pincode exists and more than a minute has passed since the app went inactive.
 */
package nl.selvilin.lock

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.time.Duration
import java.time.LocalDateTime
import nl.selvilin.domain.AppLock
import nl.selvilin.domain.di.SelvilinKoinComponent
import nl.selvilin.domain.repository.SessionProvider
import nl.selvilin.domain.utilities.extensions.toEpochMilli
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object LockManager : KoinComponent by SelvilinKoinComponent {

    private const val SCREENLOCK_GRACE_PERIOD_MS = 1000L * 60

    /**
     * Resolved on each use: an [AppLock] reads whether a pincode exists when it is built, and the
     * Koin context may be restarted while this object lives on.
     */
    val sessionRepository: SessionProvider
            get() = SelvilinKoinComponent.get()
    val appLock: AppLock
            get() = SelvilinKoinComponent.get()


    private val lockStateSubject: BehaviorSubject<LockState> =
        BehaviorSubject.createDefault(LockState.Unlocked)
    val lockState: Observable<LockState>
        get() = lockStateSubject

    init {
        var lockState: LockState = LockState.Unlocked
        sessionRepository.getLastInactiveTimestamp()?.let { inactiveSince ->
            lockState = LockState.LockedSince(inactiveSince)
        }
        lockStateSubject.onNext(lockState)
    }

    fun shouldShowScreenLock(): Boolean {
        if (!appLock.hasPincode()) return false

        return when (val lockState = lockStateSubject.value) {
            null, LockState.Unlocked -> false
            is LockState.LockedSince -> {
                val inactiveSince = lockState.inactiveSince
                // The inactive time lies in the past, so the duration is negative and its absolute
                // value is compared. For example, going inactive 90 seconds ago gives -90000 ms,
                // which is past the 60000 ms grace period, so the lock shows.
                val ms = Duration.between(LocalDateTime.now(), inactiveSince).toMillis()
                Math.abs(ms) > SCREENLOCK_GRACE_PERIOD_MS
            }
        }
    }

    fun setUnlocked() {
        lockStateSubject.onNext(LockState.Unlocked)
    }

    fun setLocked() {
        val inactiveSince = LocalDateTime.now()
        sessionRepository.setLastInactiveTimestamp(inactiveSince.toEpochMilli())
        lockStateSubject.onNext(LockState.LockedSince(inactiveSince))
    }
}
