/*
 * Body of POST v1/triage/answer: questionId and domainType are required; answer, images and
 * preText are optional.
 */
package nl.selvilin.api.model.triage

import androidx.annotation.Keep

@Keep
data class TriageNextQuestionRequest(
    val questionId: String,
    val domainType: String,
    val answer: Any? = null,
    val images: List<String>? = null,
    val preText: String? = null
)
