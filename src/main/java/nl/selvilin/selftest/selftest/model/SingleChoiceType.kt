package nl.selvilin.selftest.selftest.model

/**
 * MULTI: a question with several options; YES_OR_NO: a yes/no question.
 */
enum class SingleChoiceType {
    MULTI, YES_OR_NO
}
