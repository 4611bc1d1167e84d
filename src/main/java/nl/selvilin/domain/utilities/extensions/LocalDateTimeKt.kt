/*
 * Converts a LocalDateTime, read as UTC wall-clock time, either to epoch milliseconds or to an ISO
 * date-time string that carries the offset.
 */
@file:JvmName("LocalDateTimeKt")

package nl.selvilin.domain.utilities.extensions

import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter

fun LocalDateTime.toEpochMilli() = this.atZone(ZoneOffset.UTC).toInstant().toEpochMilli()

fun LocalDateTime.toJson(): String {
    val timeFormatter = DateTimeFormatter.ISO_DATE_TIME
    // ISO_DATE_TIME on a UTC offset value writes the offset as a trailing Z.
    return this.atOffset(ZoneOffset.UTC).format(timeFormatter)
}
