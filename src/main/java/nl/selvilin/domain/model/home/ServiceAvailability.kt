package nl.selvilin.domain.model.home

import java.time.LocalDateTime

/**
 * Whether the service is open now; when closed, the next opening time if known.
 */
sealed class ServiceAvailability

object ServiceAvailable : ServiceAvailability()

data class ServiceUnavailable(val nextOpening: LocalDateTime?) : ServiceAvailability()
