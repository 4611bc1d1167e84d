package nl.selvilin.domain.model.appointment

/**
 * There is no current appointment, or no chat message that offers one.
 */
class NoAppointmentFoundException : Exception()
