/*
 * Holds one triage answer option: its text, key, synonyms, and optional action, urgency and
 * description.
 */
package nl.selvilin.domain.model.triage

data class DomainTriageAnswer(
    val answerId: Int,
    val synonyms: Set<String>,
    val text: String,
    val answerKey: String,
    val action: String?,
    val urgency: Int?,
    val answerDescription: String?
)
