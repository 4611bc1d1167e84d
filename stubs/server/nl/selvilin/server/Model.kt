/*
 * Stand-in server (stubs/server), for the app's backend: the in-memory records it keeps (users,
 * conversations and their messages, attachments, pushes it would send, requests it received).
 */
package nl.selvilin.server

import java.time.Instant

/** A registered (or migrated) customer. [profile] holds the CustomerDto fields the app sent. */
class User internal constructor(val id: String, internal var apiKey: String, val labelId: String?, val created: Instant) {
    val profile = LinkedHashMap<String, Any?>()
    var migrated = false
        internal set
    /** The IdInfoDto of confirm-id / confirm-id-data, by path ("confirm-id" or "confirm-id-data"). */
    val idConfirmations = LinkedHashMap<String, Map<String, Any?>>()
    var emailOptIn: String? = null
        internal set
    var ehicPaymentEmail: String? = null
        internal set
    val ehicImageIds = mutableListOf<String>()
    /** The ReportedUserInfoRequest of the last COV check that passed. */
    var reportedPerson: Map<String, Any?>? = null
        internal set
    /** The open self-test trajectory (TrajectoryDto), if any. */
    var trajectory: Map<String, Any?>? = null
        internal set
    var lastSelfTestResult: Map<String, Any?>? = null
        internal set
    internal var triage: TriageSession? = null

    val deviceToken: String? get() = profile["deviceToken"] as? String
    val displayName: String get() = (profile["displayName"] as? String)?.takeIf { it.isNotBlank() } ?: "Customer"
}

/** A chat message as the server keeps it; [toJson] gives the MessageDto. */
class ChatMessage internal constructor(
    val id: String,
    val conversationId: String,
    val userId: String,
    val userName: String,
    /** customer, employee or admin. */
    val userRole: String,
    val created: Instant,
    val text: String?,
    val actionType: String?,
    val actionContext: Map<String, Any>?,
    val attachmentUrl: String?,
    val attachmentType: String?,
) {
    internal fun toJson(): JsonObject = mapOf(
        "id" to id, "userId" to userId, "userName" to userName, "userRole" to userRole,
        "created" to Time.format(created), "message" to text,
        "action" to actionType?.let { mapOf("type" to it, "context" to actionContext.orEmpty()) },
        "attachment" to attachmentUrl?.let { mapOf("url" to it, "type" to attachmentType) }
    )
}

class Conversation internal constructor(val id: String, val customerId: String, val created: Instant) {
    /** OPEN, ARCHIVED or CLOSED. */
    var status = "OPEN"
        internal set
    val messages = mutableListOf<ChatMessage>()
    var readByEmployee: Instant? = null
        internal set
    var deliveredToEmployee: Instant? = null
        internal set
    var readByCustomer: Instant? = null
        internal set
    var customerTyping = false
        internal set
}

internal class StoredFile(val id: String, val ownerId: String, val bytes: ByteArray, val contentType: String)

/** A push message the server would send through Firebase, with its notification block; the host delivers it to the app. */
data class Push(val deviceToken: String?, val data: Map<String, String>, val title: String? = null, val body: String? = null)

/** A request the server received; [body] is kept for JSON bodies only. */
data class LoggedRequest(val method: String, val path: String, val query: String?, val body: String?)
