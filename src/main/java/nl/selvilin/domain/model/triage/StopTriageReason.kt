package nl.selvilin.domain.model.triage

/**
 * Sent by name in the stop request.
 */
enum class StopTriageReason {
    WANTS_CHAT,
    HIGH_URGENCY_CHAT,
    NO_MEDICAL_AREA,
    UNKNOWN
}
