package nl.selvilin.domain.model.appointment

/**
 * Start time of a free slot, in epoch milliseconds.
 */
data class CaretakerSlots(val time: Long)
