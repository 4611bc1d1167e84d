/*
 * Runs the legacy data migration through MigrationProvider.migrateUser; HasMigratedUseCase reports
 * whether it is still needed.
 */
package nl.selvilin.domain.usecase

import io.reactivex.rxjava3.core.Completable
import nl.selvilin.domain.repository.MigrationProvider

class MigrateUserUseCase(
    private val migrationProvider: MigrationProvider,
) {

    operator fun invoke(): Completable = migrationProvider.migrateUser()
}
