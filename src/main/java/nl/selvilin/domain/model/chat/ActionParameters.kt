package nl.selvilin.domain.model.chat

/**
 * Keys of an action message's context. The video, document and survey urls all map to URL; keys
 * the app does not know map to UNKNOWN.
 */
enum class ActionParameters {
    IS_ENABLED,
    APPOINTMENT_ID,
    ACTION_TEXT,
    MEDICAL_AREA,
    URL,
    VIDEO_APPOINTMENT_DATE,
    UNKNOWN
}
