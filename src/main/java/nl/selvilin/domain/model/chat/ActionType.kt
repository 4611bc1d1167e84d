/*
 * Names the kinds of chat action; each constant carries no data.
 */
package nl.selvilin.domain.model.chat

enum class ActionType {
    CONFIRM_PERSONAL_DATA,
    CONFIRM_APPOINTMENT,
    OPEN_FACETALK,
    VIDEO_CHAT,
    CREATE_APPOINTMENT,
    SURVEY,
    START_TRIAGE,
    OPEN_DOCUMENT
}
