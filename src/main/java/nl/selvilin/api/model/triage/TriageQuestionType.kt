/*
 * Kinds of triage question. Each constant carries its wire string, identical to its name, and
 * fromType maps such a string back to the constant.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
enum class TriageQuestionType(val type: String) {
    BOOLEAN("BOOLEAN"),
    DATE("DATE"),
    DESCRIPTIVE("DESCRIPTIVE"),
    DESCRIPTIVE_WITH_PHOTO("DESCRIPTIVE_WITH_PHOTO"),
    INSTRUCTION("INSTRUCTION"),
    MULTI_SELECTION("MULTI_SELECTION"),
    SINGLE_LINE_DESCRIPTIVE("SINGLE_LINE_DESCRIPTIVE"),
    SINGLE_SELECTION("SINGLE_SELECTION"),
    SLIDER("SLIDER");

    /**
     * Each call copies values() and scans the nine constants in order.
     */
    companion object {
        /**
         * Matching is exact; an unlisted type throws NoSuchElementException.
         */
        fun fromType(type: String) = values().first { it.type == type }
    }
}
