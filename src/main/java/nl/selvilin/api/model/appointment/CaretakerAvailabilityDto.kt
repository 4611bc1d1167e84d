/*
 * One day of a caretaker's bookable times, where each slot holds a single date-time.
 */
package nl.selvilin.api.model.appointment

import androidx.annotation.Keep
import java.time.LocalDate
import java.time.LocalDateTime

@Keep
data class CaretakerAvailabilityDto(
    val day: LocalDate,
    val slots: List<CaretakerSlotDto>
)

@Keep
data class CaretakerSlotDto(
    val time: LocalDateTime
)
