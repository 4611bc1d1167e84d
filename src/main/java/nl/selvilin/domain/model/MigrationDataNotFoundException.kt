package nl.selvilin.domain.model

/**
 * No legacy data was found to migrate.
 */
class MigrationDataNotFoundException : Exception()
