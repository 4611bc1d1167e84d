/*
 * What follows a triage step: continue, skip, ask to chat, unauthorized, or one of three finishes.
 */
package nl.selvilin.domain.model.triage

enum class DomainTriageActionType {
    NEXT,
    SKIP_NEXT,
    ASK_FOR_CHAT,
    UNAUTHORIZED,
    FINISH_TO_HOME,
    FINISH_EHIC,
    FINISH
}
