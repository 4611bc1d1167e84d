/*
 * Records an earlier answer by question id and type, with an untyped value and optional images and
 * description.
 */
package nl.selvilin.domain.model.triage

data class DomainTriagePreviousAnswer(
    val questionId: String,
    val type: DomainTriageQuestionType,
    val answer: Any? = null,
    val images: List<String>? = null,
    val description: String? = null
)
