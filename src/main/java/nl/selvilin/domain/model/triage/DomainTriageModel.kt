/*
 * Captures one triage step: its question, state, progress and outcome fields. By default it is an
 * in-progress step with no result or popup, and going back is not allowed.
 */
package nl.selvilin.domain.model.triage

data class DomainTriageModel(
    val questionDomain: DomainTriageQuestion?,
    val state: DomainTriageState = DomainTriageState.IN_PROGRESS,
    val progress: Double? = null,
    val action: DomainTriageActionType? = null,
    val urgency: Int? = null,
    val previousSelectedAnswer: DomainTriagePreviousAnswer? = null,
    val isGoBackAllowed: Boolean = false,
    val popup: DomainTriageDialogModel? = null
)
