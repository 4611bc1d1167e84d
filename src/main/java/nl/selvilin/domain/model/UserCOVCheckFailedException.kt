package nl.selvilin.domain.model

/**
 * The server's COV check rejected the user (403 with the COV_FAILED code).
 */
class UserCOVCheckFailedException : Exception()
