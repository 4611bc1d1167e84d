package nl.selvilin.selftest.api.model

/**
 * The question types the server sends; a type this app does not know reads as UNKNOWN.
 */
enum class QuestionType(val value: String) {
    SINGLE_CHOICE("SINGLE_CHOICE"),
    BOOLEAN("BOOLEAN"),
    SLIDER("SLIDER"),
    UNKNOWN("UNKNOWN");

    companion object {
        fun fromString(type: String): QuestionType =
            values().firstOrNull { it.value.equals(type, ignoreCase = true) } ?: UNKNOWN
    }
}
