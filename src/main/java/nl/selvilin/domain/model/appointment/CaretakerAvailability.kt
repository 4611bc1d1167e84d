package nl.selvilin.domain.model.appointment

/**
 * day is UTC midnight of the day, in epoch milliseconds.
 */
data class CaretakerAvailability(
    val day: Long,
    val slots: MutableList<CaretakerSlots>
)
