package nl.selvilin.api.model.triage

import androidx.annotation.Keep

/**
 * The answer given earlier to the question that is shown again, in the form it was sent.
 */
@Keep
data class TriagePreviousAnswerDto(
    val questionId: String,
    val domainType: TriageQuestionType,
    val answer: Any?,
    val images: List<String>?,
    val preText: String?
)
