package nl.selvilin.api.model.appointment

import androidx.annotation.Keep
import java.time.LocalDateTime

/**
 * An appointment as the server returns it; canceledAt and cancelReason are set once it is
 * cancelled, videoUrl once the video room exists.
 */
@Keep
data class AppointmentDto(
    val id: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime,
    val createdAt: LocalDateTime?,
    val cancelReason: String?,
    val videoUrl: String?,
    val canceledAt: LocalDateTime?
)
