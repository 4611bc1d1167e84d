package nl.selvilin.api.model.appointment

import androidx.annotation.Keep

/**
 * A caretaker with the days and slots that can be booked; eventTypeId is sent back when booking.
 */
@Keep
data class CaretakerDto(
    val fullName: String,
    val description: String?,
    val avatarUrl: String?,
    val eventTypeId: String,
    val durationInMinutes: Int,
    val availabilities: List<CaretakerAvailabilityDto>
)
