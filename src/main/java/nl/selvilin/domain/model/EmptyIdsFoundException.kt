package nl.selvilin.domain.model

/**
 * The legacy database holds no user id or conversation id to migrate.
 */
class EmptyIdsFoundException : Exception()
