/*
 * Converts the service-availability response into a domain state. When the service is unavailable,
 * the next opening time is converted into the device's local time.
 */
package nl.selvilin.mapper

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import nl.selvilin.api.model.label.ServiceAvailabilityResponse
import nl.selvilin.domain.model.home.ServiceAvailability
import nl.selvilin.domain.model.home.ServiceAvailable
import nl.selvilin.domain.model.home.ServiceUnavailable

fun ServiceAvailabilityResponse.mapToDomain(): ServiceAvailability {
    return if (serviceAvailable) {
        ServiceAvailable
    } else {
        // Parses an ISO date-time that carries its own offset or zone and shifts it to the
        // device's default zone. Malformed text throws DateTimeParseException.
        val nextOpeningZoned = nextOpeningTime
            ?.let { ZonedDateTime.parse(it, DateTimeFormatter.ISO_DATE_TIME) }
            ?.withZoneSameInstant(ZoneId.systemDefault())

        // The zone is dropped after the shift, and a null nextOpeningTime gives ServiceUnavailable
        // with null.
        ServiceUnavailable(nextOpeningZoned?.toLocalDateTime())
    }
}
