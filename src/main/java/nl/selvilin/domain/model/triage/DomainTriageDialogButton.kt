/*
 * Pairs an optional button label with an optional triage dialog action type.
 */
package nl.selvilin.domain.model.triage

data class DomainTriageDialogButton(
    val buttonText: String?,
    val buttonAction: DomainTriageDialogButtonActionType?,
)
