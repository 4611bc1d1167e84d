package nl.selvilin.ui.utilities.extensions

import java.time.LocalDateTime

/**
 * The epoch milliseconds as a date-time in the device's zone (the call form of
 * [Long.createLocalDateTime]).
 */
fun createLocalDateTime(epochMillis: Long): LocalDateTime = epochMillis.createLocalDateTime()
