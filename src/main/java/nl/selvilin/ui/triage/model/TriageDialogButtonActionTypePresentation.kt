package nl.selvilin.ui.triage.model

/** What a triage popup button does (see DomainTriageDialogButtonActionType). */
enum class TriageDialogButtonActionTypePresentation {
    NEXT,
    GO_TO_CHAT,
    GO_TO_MAIN_SCREEN
}
