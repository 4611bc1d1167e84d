/*
 * Describes a triage dialog with an optional title, description and button list.
 */
package nl.selvilin.domain.model.triage

data class DomainTriageDialogModel(
    val title: String?,
    val description: String?,
    val buttons: List<DomainTriageDialogButton>?,
)
