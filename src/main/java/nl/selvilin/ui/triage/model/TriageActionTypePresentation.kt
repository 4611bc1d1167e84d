package nl.selvilin.ui.triage.model

/** What the app does after an answer (see DomainTriageActionType). */
enum class TriageActionTypePresentation {
    NEXT,
    SKIP_NEXT,
    ASK_FOR_CHAT,
    UNAUTHORIZED,
    FINISH_TO_HOME,
    FINISH_EHIC,
    FINISH
}
