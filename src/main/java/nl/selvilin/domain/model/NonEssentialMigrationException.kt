package nl.selvilin.domain.model

/**
 * A migration step after the user and basic info failed; the migration still counts as done.
 */
class NonEssentialMigrationException : Exception()
