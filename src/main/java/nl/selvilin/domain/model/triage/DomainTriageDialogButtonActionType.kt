/*
 * Where a triage dialog button sends the user: onward, to chat, or home.
 */
package nl.selvilin.domain.model.triage

enum class DomainTriageDialogButtonActionType {
    NEXT,
    GO_TO_CHAT,
    GO_TO_MAIN_SCREEN
}
