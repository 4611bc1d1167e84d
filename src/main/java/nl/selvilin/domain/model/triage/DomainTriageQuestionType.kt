package nl.selvilin.domain.model.triage

/**
 * answerType is the question type as sent with an answer (the lower-case name).
 */
enum class DomainTriageQuestionType {
    BOOLEAN,
    DATE,
    DESCRIPTIVE,
    DESCRIPTIVE_WITH_PHOTO,
    INSTRUCTION,
    MULTI_SELECTION,
    SINGLE_LINE_DESCRIPTIVE,
    SINGLE_SELECTION,
    SLIDER;

    val answerType: String
        get() = name.lowercase()
}
