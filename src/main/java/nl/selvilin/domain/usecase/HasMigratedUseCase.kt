package nl.selvilin.domain.usecase

import nl.selvilin.domain.repository.MigrationProvider
import nl.selvilin.domain.repository.SessionProvider

class HasMigratedUseCase(
    private val sessionProvider: SessionProvider,
    private val migrationProvider: MigrationProvider,
) {

    /**
     * True when the legacy data was migrated, or when there is no legacy data to migrate.
     */
    operator fun invoke(): Boolean =
        sessionProvider.hasMigratedData() || !migrationProvider.hasLegacyData()
}
