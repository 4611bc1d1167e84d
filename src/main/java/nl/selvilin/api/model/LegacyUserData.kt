/*
 * Pairs a user id with a conversation id, either of which may be null.
 */
package nl.selvilin.api.model

data class LegacyUserData(
    val userId: String?,
    val conversationId: String?
)
