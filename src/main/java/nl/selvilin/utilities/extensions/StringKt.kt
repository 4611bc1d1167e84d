/*
 * Parses date strings into LocalDateTime values, and the nullable helpers treat empty input as
 * null.
 */
package nl.selvilin.utilities.extensions

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField

fun String.asLocalDateTime(zone: ZoneId): LocalDateTime =
  LocalDateTime.ofInstant(
    DateTimeFormatter.ISO_DATE_TIME.parse(this).let {
      // Strings with an offset or zone convert directly. A local string is read at the offset from
      // zone.id, which ZoneOffset.of must be able to parse.
      if (it.isSupported(ChronoField.INSTANT_SECONDS)) Instant.from(it)
      else LocalDateTime.from(it).toInstant(ZoneOffset.of(zone.id))
    },
    zone
  )

/**
 * Parses only a date with pattern and returns midnight of that day.
 */
fun String?.asNullableLocalDateTime(pattern: String): LocalDateTime? =
  this?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it, DateTimeFormatter.ofPattern(pattern)).atStartOfDay() }

fun String.toNullIfEmpty() =
  takeIf { it.isNotEmpty() }
