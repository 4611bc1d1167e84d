package nl.selvilin.api.model.triage

import androidx.annotation.Keep

/**
 * One triage question with its possible answers.
 */
@Keep
data class TriageQuestionDto(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val type: TriageQuestionType,
    val isRequired: Boolean = false,
    val isUncertainAllowed: Boolean = false,
    val answers: List<TriageAnswerDto>?
)
