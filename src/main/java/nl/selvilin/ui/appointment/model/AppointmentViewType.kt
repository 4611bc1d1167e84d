package nl.selvilin.ui.appointment.model

/**
 * Whether the appointment screen books a new appointment or moves an existing one.
 * Serializable (an enum), so it travels in navigation arguments.
 */
enum class AppointmentViewType {
    SCHEDULE,
    RESCHEDULE
}
