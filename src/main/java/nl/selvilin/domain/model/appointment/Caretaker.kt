package nl.selvilin.domain.model.appointment

/**
 * availabilities is mutable, so a booked slot can be added back when rescheduling.
 */
data class Caretaker(
    val fullName: String,
    val description: String,
    val avatarUrl: String,
    val eventTypeId: String,
    val durationInMinutes: Int,
    val availabilities: MutableList<CaretakerAvailability>
)
