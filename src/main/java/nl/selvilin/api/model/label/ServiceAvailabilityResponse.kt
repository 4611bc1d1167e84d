package nl.selvilin.api.model.label

import androidx.annotation.Keep

/**
 * nextOpeningTime is an ISO date-time, sent when the service is closed.
 */
@Keep
data class ServiceAvailabilityResponse(
    val serviceAvailable: Boolean,
    val nextOpeningTime: String?
)
