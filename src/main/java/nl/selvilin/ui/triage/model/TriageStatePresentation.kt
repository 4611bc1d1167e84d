package nl.selvilin.ui.triage.model

/** Triage state for UI layer (see DomainTriageState). */
enum class TriageStatePresentation {
    NEW,
    IN_PROGRESS,
    CLOSED,
    FINISHED,
    PERMANENTLY_CLOSED,
    EHIC_UPLOAD,
    FINISHED_TO_HOME
}
