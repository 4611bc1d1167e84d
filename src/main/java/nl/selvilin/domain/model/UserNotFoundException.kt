package nl.selvilin.domain.model

/**
 * No user profile is stored yet.
 */
class UserNotFoundException : Exception()
