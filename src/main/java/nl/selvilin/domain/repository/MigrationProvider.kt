package nl.selvilin.domain.repository

import io.reactivex.rxjava3.core.Completable

/**
 * Moves data from the legacy app's on-device database to the backend.
 */
interface MigrationProvider {

    fun hasLegacyData(): Boolean

    fun getPincodeFromLegacy(): String?

    fun migrateUser(): Completable
}
