/*
 * Request body for cancelling an appointment, with an optional reason.
 */
package nl.selvilin.api.model.appointment

import androidx.annotation.Keep

@Keep
data class CancelAppointmentRequest(
    val reason: String?
)
