package nl.selvilin.api.model.chat

/**
 * Keys of an action's context as they are sent by the server.
 */
enum class ActionParameters(val key: String) {
    IS_ENABLED("isEnabled"),
    APPOINTMENT_ID("appointmentId"),
    ACTION_TEXT("actionText"),
    MEDICAL_AREA("medicalArea"),
    VIDEO_URL("videoUrl"),
    DOCUMENT_URL("documentUrl"),
    SURVEY_URL("surveyUrl"),

    /**
     * Date text in the form yyyy-MM-dd HH:mm:ss.
     */
    VIDEO_APPOINTMENT_DATE("videoAppointmentDate"),
    UNKNOWN("");

    companion object {
        /**
         * A key that is not listed gives [UNKNOWN].
         */
        fun fromString(key: String): ActionParameters =
            values().firstOrNull { it != UNKNOWN && it.key == key } ?: UNKNOWN
    }
}
