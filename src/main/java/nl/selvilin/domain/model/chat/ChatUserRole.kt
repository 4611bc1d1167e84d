/*
 * Roles a chat participant can hold: user, employee or admin.
 */
package nl.selvilin.domain.model.chat

enum class ChatUserRole {
    USER,
    EMPLOYEE,
    ADMIN
}
