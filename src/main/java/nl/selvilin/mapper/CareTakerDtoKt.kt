/*
 * Converts a caretaker from the API, with its bookable availability, into the domain model. Days
 * become the epoch milliseconds of midnight UTC, and slot times go through toEpochMilli. A missing
 * description or avatar becomes an empty string.
 */
package nl.selvilin.mapper

import java.time.ZoneOffset
import nl.selvilin.api.model.appointment.CaretakerAvailabilityDto
import nl.selvilin.api.model.appointment.CaretakerDto
import nl.selvilin.domain.model.appointment.Caretaker
import nl.selvilin.domain.model.appointment.CaretakerAvailability
import nl.selvilin.domain.model.appointment.CaretakerSlots
import nl.selvilin.domain.utilities.extensions.toEpochMilli

fun CaretakerDto.mapToDomain() =
    Caretaker(
        fullName = fullName,
        description = description.orEmpty(),
        avatarUrl = avatarUrl.orEmpty(),
        eventTypeId = eventTypeId,
        durationInMinutes = durationInMinutes,
        availabilities = availabilities.map { it.mapToDomain() }.toMutableList()
    )

fun CaretakerAvailabilityDto.mapToDomain() =
    CaretakerAvailability(
        day = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
        slots = slots.map { CaretakerSlots(time = it.time.toEpochMilli()) }.toMutableList()
    )
