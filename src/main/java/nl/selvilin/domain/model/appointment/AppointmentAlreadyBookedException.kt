package nl.selvilin.domain.model.appointment

/**
 * The chosen slot was booked by someone else (400 with APPOINTMENT_ALREADY_BOOKED).
 */
class AppointmentAlreadyBookedException : Exception()
