/*
 * Lifecycle states of a triage, from new through finished or closed, plus EHIC upload.
 */
package nl.selvilin.domain.model.triage

enum class DomainTriageState {
    NEW,
    IN_PROGRESS,
    FINISHED,
    FINISHED_TO_HOME,
    CLOSED,
    PERMANENTLY_CLOSED,
    EHIC_UPLOAD
}
