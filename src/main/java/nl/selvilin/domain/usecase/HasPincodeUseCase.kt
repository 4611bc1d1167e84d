/*
 * Reports whether a pincode exists and, if none is set and no migration has happened yet, moves a
 * pincode in from legacy storage. The checks run inside Single.create, so they repeat on every
 * subscription. The migrated flag is set only after a successful move, which stops later calls
 * from reading legacy storage again.
 */
package nl.selvilin.domain.usecase

import io.reactivex.rxjava3.core.Single
import nl.selvilin.domain.AppLock
import nl.selvilin.domain.PincodeMigrationUseCase
import nl.selvilin.domain.model.onboarding.OnboardingState
import nl.selvilin.domain.repository.MigrationProvider
import nl.selvilin.domain.repository.SessionProvider

class HasPincodeUseCase(
    private val migrationProvider: MigrationProvider,
    private val appLock: AppLock,
    private val sessionProvider: SessionProvider,
) : PincodeMigrationUseCase {

    override fun invoke(): Single<Boolean> {
        return Single.create { emitter ->
            when {
                appLock.hasPincode() -> emitter.onSuccess(true)
                // A set flag with no current pincode gives false without touching legacy storage.
                sessionProvider.hasMigratedPincode() -> emitter.onSuccess(false)
                else -> migrationProvider.getPincodeFromLegacy()?.let {
                    appLock.createPincode(it)
                    sessionProvider.setMigratedPincode(true)
                    sessionProvider.updateOnboardingState(OnboardingState.MIGRATION)
                    emitter.onSuccess(true)
                } ?: emitter.onSuccess(false)
            }
        }
    }
}
