package nl.selvilin.domain.model.appointment

/**
 * Times are epoch milliseconds. The edit and video flags are worked out from the start time when
 * the appointment is refreshed.
 */
data class Appointment(
    val id: String,
    val startTime: Long,
    val endTime: Long,
    val canceledAt: Long?,
    val cancelReason: String?,
    val caretakerId: String,
    val caretakerName: String,
    val caretakerDescription: String?,
    val caretakerAvatar: String?,
    val videoUrl: String?,
    val isEditEnabled: Boolean? = null,
    val isVideoEnabled: Boolean = false,
    val isIntake: Boolean = false
)
