/*
 * Polls the appointment provider to refresh the video URL, completing without a value once a
 * refresh succeeds.
 */
package nl.selvilin.domain.usecase.appointment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate
import java.util.concurrent.TimeUnit
import nl.selvilin.domain.repository.AppointmentProvider

class RefreshVideoUrlUseCase(
    private val appointmentRepository: AppointmentProvider,
) {
    // Refreshes every minute, retrying on errors, until a refresh reports true.
    operator fun invoke(): Completable {
        return Observable.interval(INITIAL_DELAY_MINUTES, PERIOD_MINUTES, TimeUnit.MINUTES)
            .concatMapSingle { appointmentRepository.refreshVideoUrl() }
            .retry()
            .takeUntil(Predicate { it })
            .ignoreElements()
    }

    companion object {
        private const val INITIAL_DELAY_MINUTES: Long = 1
        /**
         * Equal values put the first refresh one minute after subscription and each later one a
         * minute apart.
         */
        private const val PERIOD_MINUTES: Long = INITIAL_DELAY_MINUTES
    }
}
