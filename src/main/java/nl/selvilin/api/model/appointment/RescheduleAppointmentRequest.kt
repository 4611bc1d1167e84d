/*
 * Holds the event type id and new timeslot for moving an appointment; Moshi converts it through a
 * generated adapter.
 */
package nl.selvilin.api.model.appointment

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
@Keep
data class RescheduleAppointmentRequest(
    @Json(name = "eventTypeId")
    val eventTypeId: String,
    @Json(name = "timeslot")
    val timeslot: LocalDateTime
)
