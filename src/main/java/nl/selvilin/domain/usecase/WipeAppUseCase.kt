/*
 * On each subscription, wipes all session data first and then sets both migration flags from
 * migrated, so the wipe cannot clear them.
 */
package nl.selvilin.domain.usecase

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.SessionProvider

class WipeAppUseCase(
    private val sessionProvider: SessionProvider,
) {
    operator fun invoke(migrated: Boolean): Completable =
        Completable.fromCallable {
            sessionProvider.wipeAllData()
            sessionProvider.setMigratedData(migrated)
            sessionProvider.setMigratedPincode(migrated)
        }
}
