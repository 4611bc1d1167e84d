package nl.selvilin.domain.selftest.selftest.model

/**
 * No (current) trajectory is stored on the device.
 */
class NoTrajectoryFoundException : Exception()
