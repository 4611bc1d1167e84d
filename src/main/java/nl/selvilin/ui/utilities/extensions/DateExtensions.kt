package nl.selvilin.ui.utilities.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

/**
 * The epoch milliseconds as a date-time in the device's zone.
 */
fun Long.createLocalDateTime(): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(this), ZoneId.systemDefault())

/**
 * The epoch milliseconds as a date-time in UTC.
 */
fun createUTCDateTime(epochMillis: Long): LocalDateTime =
    LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneOffset.UTC)

/**
 * Formats epoch milliseconds read in UTC, the form a date picker's selection takes.
 */
fun Long.formatLocalDateTime(formatter: DateTimeFormatter): String =
    createUTCDateTime(this).format(formatter)
