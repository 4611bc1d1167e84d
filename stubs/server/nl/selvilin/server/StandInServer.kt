/*
 * Stand-in server (stubs/server): a small working replacement of the app's backend, which is not
 * to be had. It runs on a free loopback port (OkHttp's MockWebServer as the HTTP engine, with a
 * Dispatcher that does the work) and keeps everything in memory: it registers users and hands out
 * API keys and expiring JWT access tokens (a bad or expired token gets 401), stores what the app
 * sends, keeps conversations and messages (REST, and STOMP over WebSocket at [webSocketUrl] for the
 * live chat), serves the GP/centre/destination lists, triage questions, caretakers and self test
 * from data.json beside this file, and books appointment slots. The tests and the start command
 * play the nurse and back office through its public methods.
 *
 * The paths, bodies and answers follow the app's Retrofit services (nl.selvilin.api.service,
 * nl.selvilin.selftest.api.service), its NetworkManager headers (X-Api-Key, X-Label-Id, X-User-Name)
 * and the JSON names of its DTOs.
 */
package nl.selvilin.server

import java.io.File
import java.net.InetAddress
import java.security.SecureRandom
import java.time.Clock
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer

class StandInServer @JvmOverloads constructor(dataFile: File = defaultDataFile()) : java.io.Closeable {

    private val data: JsonObject = Json.parse(dataFile.readText()).asObject() ?: error("$dataFile holds no JSON object")
    private val lock = Any()
    private val mockServer = MockWebServer()
    private val random = SecureRandom()

    /** The server's clock: token expiry, message times, opening hours and slots follow it. */
    @Volatile
    var clock: Clock = Clock.systemUTC()

    /** Lifetime of new access tokens (expiresIn), in seconds. */
    @Volatile
    var tokenLifetimeSeconds: Long = (data.int("tokenLifetimeSeconds") ?: 3600).toLong()

    /** How many attachments a customer may send in one conversation (upload_limit_reached beyond). */
    @Volatile
    var attachmentLimit: Int = data.int("attachmentLimitPerConversation") ?: 20

    /** When false, triage start answers CLOSED (the "triage not available" case). */
    @Volatile
    var triageAvailable = true

    /** When true, that CLOSED answer carries data.json's closed popup. */
    @Volatile
    var closedTriagePopup = false

    /** The next so many triage image uploads are refused (500), as a failed upload. */
    @Volatile
    var refuseTriageImages = 0

    /** Overrides the opening hours of data.json: true open, false closed, null follow the hours. */
    @Volatile
    var serviceAvailable: Boolean? = null

    /** Slots every caretaker offers besides data.json's weekly ones (a test books one close to now). */
    var extraSlots: List<Instant>
        get() = book.extraSlots
        set(value) { book.extraSlots = value }

    private val tokens = Tokens { clock }
    private val broker = StompBroker(this)
    private val triage = TriageEngine(data.obj("triage") ?: error("data.json has no triage"))
    private val selfTest = SelfTest(data.obj("selfTest") ?: error("data.json has no selfTest"))
    private val reporting = Reporting(data.obj("reporting"), triage)
    private val hours = data.obj("openingHours").orEmpty()
    private val zone: ZoneId = ZoneId.of(hours.str("timeZone") ?: "Europe/Amsterdam")
    private val book = AppointmentBook(
        data.objects("caretakers"), zone, data.int("availabilityDays") ?: 7,
        Duration.ofMinutes((data.int("videoRoomOpensMinutesBefore") ?: 15).toLong())
    )
    private val employees = data.objects("employees")
    private val nurse = employees.firstOrNull { it.str("role") == "employee" } ?: mapOf("id" to "nurse", "name" to "Nurse")
    private val system = employees.firstOrNull { it.str("role") == "admin" } ?: mapOf("id" to "system", "name" to "System")
    private var privacyPublishedAt: Instant = data.obj("privacyStatement")?.str("publishedAt")?.let { Time.parse(it) } ?: Instant.EPOCH

    private val users = LinkedHashMap<String, User>()
    private val conversations = LinkedHashMap<String, Conversation>()
    private val attachments = HashMap<String, StoredFile>()
    private val triageImages = HashMap<String, StoredFile>()
    private val ehicImages = HashMap<String, StoredFile>()
    private val legacyUsers = LinkedHashMap<String, String>()
    private val mirroSessions = HashMap<String, Instant>()
    private val routes = mutableListOf<Route>()

    /** Every request received, in order. */
    val requests: MutableList<LoggedRequest> = CopyOnWriteArrayList()

    /** The pushes the server would have sent (nurse messages, archived chats), in order. */
    val sentPushes: MutableList<Push> = CopyOnWriteArrayList()

    /** Called with each push as it is sent (the host delivers it to the app, as FCM would). */
    @Volatile
    var onPush: ((Push) -> Unit)? = null

    private var started = false

    val port: Int get() = mockServer.port

    /** The REST base URL, ending with "/" (the app's paths are relative, "v1/..."). */
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** The STOMP WebSocket URL. */
    val webSocketUrl: String get() = "ws://127.0.0.1:$port/$WEB_SOCKET_PATH"

    init {
        data.objects("legacyUsers").forEach { addLegacyUser(it.str("userId")!!, it.str("conversationId")!!) }
        declareRoutes()
    }

    /** Starts on a free port of the loopback interface. */
    fun start(): StandInServer {
        mockServer.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        mockServer.start(InetAddress.getByName("127.0.0.1"), 0)
        broker.start((data.int("heartbeatSeconds") ?: 10).toLong())
        started = true
        return this
    }

    override fun close() = shutdown()

    fun shutdown() {
        if (!started) return
        started = false
        broker.stop()
        mockServer.shutdown()
    }

    // ---------------------------------------------------------------------------------------------
    // The nurse and back office (for the tests and the start command)

    fun user(userId: String): User? = synchronized(lock) { users[userId] }

    fun users(): List<User> = synchronized(lock) { users.values.toList() }

    fun conversation(conversationId: String): Conversation? = synchronized(lock) { conversations[conversationId] }

    fun conversationsOf(userId: String): List<Conversation> =
        synchronized(lock) { conversations.values.filter { it.customerId == userId } }

    fun messages(conversationId: String): List<ChatMessage> =
        synchronized(lock) { conversations[conversationId]?.messages?.toList().orEmpty() }

    fun appointments(): List<Appointment> = synchronized(lock) { book.appointments.values.toList() }

    /** The user ids with an open STOMP session. */
    fun connectedUsers(): List<String> = broker.connectedUserIds

    /** A nurse's text message, stored and sent to the conversation's topic (and as a push). */
    @JvmOverloads
    fun nurseSendMessage(conversationId: String, text: String, nurseName: String? = null): ChatMessage = synchronized(lock) {
        postEmployeeMessage(openConversation(conversationId), text, null, null, null, null, nurseName)
    }

    /**
     * A nurse's action message: [type] is one of the app's ActionType names (CONFIRM_PERSONAL_DATA,
     * CREATE_APPOINTMENT, START_TRIAGE, VIDEO_CHAT, ...), [context] uses its ActionParameters keys
     * (isEnabled, appointmentId, actionText, medicalArea, videoUrl, documentUrl, surveyUrl,
     * videoAppointmentDate as yyyy-MM-dd HH:mm:ss).
     */
    @JvmOverloads
    fun nurseSendAction(conversationId: String, type: String, context: Map<String, Any>, text: String? = null): ChatMessage =
        synchronized(lock) {
            // The app's DTOs read every context value as a string.
            postEmployeeMessage(openConversation(conversationId), text, type, context.mapValues { it.value.toString() }, null, null, null)
        }

    /** A nurse's message with a picture or document ([contentType] e.g. image/jpeg, application/pdf). */
    @JvmOverloads
    fun nurseSendAttachment(conversationId: String, bytes: ByteArray, contentType: String, text: String? = null): ChatMessage =
        synchronized(lock) {
            val conversation = openConversation(conversationId)
            val file = StoredFile(UUID.randomUUID().toString(), nurse.str("id")!!, bytes, contentType)
            attachments[file.id] = file
            postEmployeeMessage(conversation, text, null, null, "conversation/${conversation.id}/attachment/${file.id}", contentType, null)
        }

    /** The nurse has read the conversation: sets readByEmployee and sends a read event. */
    fun nurseMarkRead(conversationId: String) = synchronized(lock) {
        val conversation = conversations[conversationId] ?: error("No conversation $conversationId")
        val now = now()
        conversation.readByEmployee = now
        conversation.deliveredToEmployee = conversation.deliveredToEmployee ?: now
        publishEvent(conversation, "read", mapOf("userId" to nurse.str("id"), "readAt" to Time.format(now)))
    }

    /** The nurse's side has received the messages: sets deliveredToEmployee and sends a received event. */
    fun nurseMarkReceived(conversationId: String) = synchronized(lock) {
        val conversation = conversations[conversationId] ?: error("No conversation $conversationId")
        val now = now()
        conversation.deliveredToEmployee = now
        publishEvent(conversation, "received", mapOf("userId" to nurse.str("id"), "receivedAt" to Time.format(now)))
    }

    /** The nurse starts or stops typing. */
    fun nurseTyping(conversationId: String, typing: Boolean) = synchronized(lock) {
        val conversation = conversations[conversationId] ?: error("No conversation $conversationId")
        publishEvent(conversation, if (typing) "startTyping" else "stopTyping", mapOf("userId" to nurse.str("id")))
    }

    /** Drops the user's chat sockets, as a lost connection would. */
    fun dropSockets(userId: String) = broker.closeSessionsOf(userId)

    /** The back office archives (or closes, [status] CLOSED) a conversation; the app is told by push. */
    @JvmOverloads
    fun endConversation(conversationId: String, status: String = "ARCHIVED") = synchronized(lock) {
        require(status == "ARCHIVED" || status == "CLOSED") { "status must be ARCHIVED or CLOSED" }
        val conversation = conversations[conversationId] ?: error("No conversation $conversationId")
        conversation.status = status
        push(conversation, archived = true)
    }

    /** The back office books [timeslot] with the caretaker of [eventTypeId] for [userId]; the slot is then taken. */
    fun bookSlot(userId: String, eventTypeId: String, timeslot: Instant): Appointment =
        synchronized(lock) { book.schedule(userId, eventTypeId, timeslot, null, now()) }

    /** Opens the video room of an appointment now (otherwise it opens a set time before the start). */
    fun openVideoRoom(appointmentId: String): String = synchronized(lock) {
        val appointment = book.appointments[appointmentId] ?: error("No appointment $appointmentId")
        videoRoomUrl(appointment).also { appointment.videoUrl = it }
    }

    /** Publishes a new privacy statement: users who accepted an older one are asked again. */
    fun publishPrivacyStatement() = synchronized(lock) { privacyPublishedAt = now() }

    /** Makes every access token issued so far invalid (the next authenticated call gets 401). */
    fun expireTokens() = tokens.expireAll()

    /** A valid access token for [userId], as the token endpoint would give. */
    fun issueToken(userId: String): String = tokens.issue(userId, tokenLifetimeSeconds)

    /** A user of the old system, with the conversation it had, that the app may migrate. */
    fun addLegacyUser(userId: String, conversationId: String) = synchronized(lock) {
        legacyUsers[userId] = conversationId
        conversations.getOrPut(conversationId) { Conversation(conversationId, userId, now()) }
    }

    // ---------------------------------------------------------------------------------------------
    // Called by the STOMP broker

    internal fun now(): Instant = clock.instant()

    internal fun userIdForToken(token: String): String? =
        tokens.verify(token)?.takeIf { synchronized(lock) { users.containsKey(it) } }

    internal fun canSubscribe(userId: String, destination: String): Boolean = synchronized(lock) {
        when {
            destination == StompBroker.HEARTBEAT_TOPIC -> true
            destination.startsWith(StompBroker.CONVERSATION_TOPIC) ->
                conversations[destination.removePrefix(StompBroker.CONVERSATION_TOPIC)]?.customerId == userId
            else -> false
        }
    }

    internal fun onSubscribed(userId: String, destination: String) = synchronized(lock) {
        conversations[destination.removePrefix(StompBroker.CONVERSATION_TOPIC)]?.let { publishEvent(it, "userConnected", mapOf("userId" to userId)) }
    }

    internal fun onUnsubscribed(userId: String, destination: String) = synchronized(lock) {
        conversations[destination.removePrefix(StompBroker.CONVERSATION_TOPIC)]?.let {
            it.customerTyping = false
            publishEvent(it, "userDisconnected", mapOf("userId" to userId))
        }
    }

    /** /v1/app/conversation/{id}/typing/start|stop; false for a destination the server doesn't know. */
    internal fun onStompSend(userId: String, destination: String, body: String): Boolean = synchronized(lock) {
        val match = TYPING_DESTINATION.matchEntire(destination) ?: return false
        val conversation = conversations[match.groupValues[1]]?.takeIf { it.customerId == userId } ?: return false
        conversation.customerTyping = match.groupValues[2] == "start"
        publishEvent(conversation, if (conversation.customerTyping) "startTyping" else "stopTyping", mapOf("userId" to userId))
        true
    }

    // ---------------------------------------------------------------------------------------------
    // HTTP

    private class Route(val method: String, template: String, val auth: Boolean, val handler: (Call) -> MockResponse) {
        val names: List<String> = Regex("\\{(\\w+)}").findAll(template).map { it.groupValues[1] }.toList()
        val regex = Regex(template.replace(Regex("\\{\\w+}"), "([^/]+)"))
    }

    private inner class Call(val request: RecordedRequest, val params: Map<String, String>) {
        val bytes: ByteArray = request.body.readByteArray()
        var userId: String? = null
        val user: User get() = users[userId] ?: throw HttpError(401, null, "Unauthorized")

        fun query(name: String): String? = request.requestUrl?.queryParameter(name)
        fun header(name: String): String? = request.getHeader(name)
        fun json(): JsonObject = Json.parse(String(bytes)).asObject() ?: throw HttpError(400, null, "A JSON object body is needed")
        fun param(name: String): String = params.getValue(name)
    }

    private fun route(method: String, template: String, auth: Boolean = true, handler: (Call) -> MockResponse) {
        routes.add(Route(method, template, auth, handler))
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl
        val path = url?.encodedPath?.removePrefix("/").orEmpty()
        val jsonBody = request.getHeader("Content-Type")?.contains("json") == true
        requests.add(LoggedRequest(request.method.orEmpty(), "/$path", url?.encodedQuery, if (jsonBody) request.body.clone().readUtf8() else null))
        if (path == WEB_SOCKET_PATH && request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            return MockResponse().withWebSocketUpgrade(broker.newListener())
        }
        return try {
            val decoded = url?.pathSegments.orEmpty().joinToString("/")
            val candidates = routes.filter { it.regex.matches(decoded) }
            if (candidates.isEmpty()) throw HttpError(404, null, "No such endpoint: /$path")
            val route = candidates.firstOrNull { it.method == request.method }
                ?: throw HttpError(405, null, "${request.method} not allowed on /$path")
            val values = route.regex.matchEntire(decoded)!!.groupValues.drop(1)
            val call = Call(request, route.names.zip(values).toMap())
            synchronized(lock) {
                if (route.auth) call.userId = authenticate(call)
                route.handler(call)
            }
        } catch (e: HttpError) {
            errorResponse(e)
        } catch (e: Exception) {
            errorResponse(HttpError(500, null, e.toString()))
        }
    }

    private fun authenticate(call: Call): String {
        val header = call.header("Authorization") ?: throw HttpError(401, null, "No access token")
        if (!header.startsWith("Bearer ")) throw HttpError(401, null, "Not a bearer token")
        return tokens.verify(header.removePrefix("Bearer ").trim())?.takeIf { users.containsKey(it) }
            ?: throw HttpError(401, null, "Invalid or expired access token")
    }

    private fun errorResponse(error: HttpError): MockResponse {
        val body = mapOf(
            "errorCode" to error.errorCode, "message" to (error.message ?: ""), "status" to error.status,
            "timestamp" to Time.format(now())
        )
        return json(body, error.status).also { if (error.status == 401) it.addHeader("WWW-Authenticate", "Bearer") }
    }

    private fun json(body: Any?, status: Int = 200): MockResponse =
        MockResponse().setResponseCode(status).setHeader("Content-Type", "application/json; charset=utf-8").setBody(Json.write(body))

    private fun noContent(): MockResponse = MockResponse().setResponseCode(204)

    private fun bytes(file: StoredFile): MockResponse =
        MockResponse().setHeader("Content-Type", file.contentType).setBody(Buffer().write(file.bytes))

    private fun html(title: String, text: String): MockResponse =
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<!DOCTYPE html><html><head><title>$title</title></head><body><h1>$title</h1><p>$text</p></body></html>")

    // ---------------------------------------------------------------------------------------------
    // Endpoints

    @Suppress("LongMethod")
    private fun declareRoutes() {
        // Auth and labels
        route("POST", "v1/auth/customer/{userId}/token", auth = false) { call ->
            val user = users[call.param("userId")]
            val apiKey = call.header(API_KEY_HEADER)
            if (user == null || apiKey == null || apiKey != user.apiKey) throw HttpError(401, null, "Unknown user or API key")
            json(mapOf("accessToken" to tokens.issue(user.id, tokenLifetimeSeconds), "expiresIn" to tokenLifetimeSeconds))
        }
        route("GET", "v1/label/{labelCode}", auth = false) { call -> json(mapOf("id" to label(call.param("labelCode")))) }
        route("GET", "v1/label/{labelCode}/service-availability") { call ->
            label(call.param("labelCode"))
            val open = isOpen(now())
            json(mapOf("serviceAvailable" to open, "nextOpeningTime" to if (open) null else nextOpening(now())?.let { Time.format(it) }))
        }

        // User
        route("POST", "v1/user/customer/register", auth = false) { call ->
            val labelId = call.header(LABEL_ID_HEADER) ?: throw HttpError(400, null, "$LABEL_ID_HEADER missing")
            if (data.objects("labels").none { it.str("id") == labelId }) throw HttpError(400, null, "Unknown label $labelId")
            val user = User(UUID.randomUUID().toString(), newApiKey(), labelId, now())
            val body = call.json()
            checkProfile(body, covCheck = false)
            mergeProfile(user, body)
            if (user.profile["displayName"] == null) call.header(USER_NAME_HEADER)?.let { user.profile["displayName"] = it }
            users[user.id] = user
            json(mapOf("apiKey" to user.apiKey, "user" to mapOf("id" to user.id)))
        }
        route("PATCH", "v1/user/me") { call ->
            val body = call.json()
            checkProfile(body, covCheck = true)
            mergeProfile(call.user, body)
            json(customerJson(call.user))
        }
        for (kind in listOf("confirm-id", "confirm-id-data")) {
            route("POST", "v1/user/customer/{id}/$kind") { call ->
                val user = ownUser(call)
                val body = call.json()
                if (body.str("idNumber").isNullOrBlank()) throw HttpError(400, null, "idNumber missing")
                if (body.str("idType") !in ID_TYPES) throw HttpError(400, null, "idType must be one of $ID_TYPES")
                body.str("birthDate")?.let { Time.parse(it) }
                body.str("bsn")?.let { if (!isValidBsn(it)) throw HttpError(400, null, "Not a valid BSN") }
                user.idConfirmations[kind] = body
                noContent()
            }
        }
        route("GET", "v1/user/service-availability") { call ->
            val open = isOpen(now())
            json(mapOf("isOpen" to open, "popup" to if (open) null else closedPopup(call.query("lang"))))
        }
        route("GET", "v1/user/privacy-update-available") { call ->
            val accepted = (call.user.profile["privacyVersionAcceptedAt"] as? String)?.let { Time.parse(it) } ?: call.user.created
            val urls = data.obj("privacyStatement")?.obj("urls").orEmpty()
            val url = urls.str(call.query("lang").orEmpty()) ?: urls.str("en") ?: urls.values.firstOrNull() as? String ?: ""
            json(mapOf("updateAvailable" to accepted.isBefore(privacyPublishedAt), "url" to url))
        }
        route("POST", "v1/user/{id}/email-opt-in") { call ->
            val user = ownUser(call)
            user.emailOptIn = email(call.json().str("email"))
            noContent()
        }
        route("POST", "v1/user/triage-or-wizard") { call ->
            val session = call.user.triage
            when {
                session == null -> throw HttpError(404, null, "No open report")
                session.status == "NEW" || session.status == "IN_PROGRESS" -> json(triage.startResponse(session))
                session.status == "FINISHED" && conversations[session.conversationId]?.status == "OPEN" -> json(triage.startResponse(session))
                else -> throw HttpError(404, null, "No open report")
            }
        }
        route("POST", "v1/user/cov-check") { call ->
            val body = call.json()
            listOf("name", "lastName", "gender", "email", "phoneNumber").forEach {
                if (body.str(it).isNullOrBlank()) throw HttpError(400, null, "$it missing")
            }
            if (body.bool("userIsPatient") == null) throw HttpError(400, null, "userIsPatient missing")
            email(body.str("email"))
            body.str("dateOfBirth")?.let { Time.parse(it) }
            body.str("bsn")?.takeIf { it.isNotBlank() }?.let { if (!isValidBsn(it)) throw HttpError(403, "cov_check_incorrect", "COV check failed") }
            reporting.checkCovered(body)
            call.user.reportedPerson = body
            val started = startTriage(call.user, "reporting", fresh = true)
            json(call.user.triage?.takeIf { triageAvailable }?.let { reporting.start(it, body) } ?: started)
        }

        // Conversations
        route("POST", "v1/conversation") { call -> json(mapOf("id" to openConversationOf(call.user).id)) }
        route("GET", "v1/conversation/{id}") { call ->
            val conversation = ownConversation(call)
            val filters = call.query("search")?.let { parseSearch(it) }.orEmpty()
            json(
                mapOf(
                    "status" to conversation.status,
                    "messages" to conversation.messages.filter { message -> filters.all { it(message) } }.map { it.toJson() },
                    "readByEmployee" to conversation.readByEmployee?.let { Time.format(it) },
                    "deliveredToEmployee" to conversation.deliveredToEmployee?.let { Time.format(it) }
                )
            )
        }
        route("POST", "v1/conversation/{id}/message") { call ->
            val conversation = writableConversation(call)
            val text = call.json().str("text")?.takeIf { it.isNotBlank() } ?: throw HttpError(400, null, "text missing")
            json(postCustomerMessage(conversation, call.user, text, null, null).toJson())
        }
        for (kind in listOf("image", "file")) {
            route("POST", "v1/conversation/{id}/$kind") { call ->
                val conversation = writableConversation(call)
                val parts = multipart(call)
                val file = parts["attachment"] ?: throw HttpError(400, null, "Part \"attachment\" missing")
                if (file.second.isEmpty()) throw HttpError(400, null, "The attachment is empty")
                val limit = attachmentLimit
                if (conversation.messages.count { it.userId == call.user.id && it.attachmentUrl != null } >= limit) {
                    throw HttpError(400, "upload_limit_reached", "No more than $limit attachments in a conversation")
                }
                val contentType = file.first ?: if (kind == "image") "image/jpeg" else "application/pdf"
                val stored = StoredFile(UUID.randomUUID().toString(), call.user.id, file.second, contentType)
                attachments[stored.id] = stored
                val text = parts["message"]?.second?.let { String(it) }?.takeIf { it.isNotBlank() }
                val url = "conversation/${conversation.id}/attachment/${stored.id}"
                json(postCustomerMessage(conversation, call.user, text, url, if (kind == "image") contentType else "document").toJson())
            }
        }
        route("GET", "v1/conversation/{id}/attachment/{attachmentId}") { call ->
            ownConversation(call)
            bytes(attachments[call.param("attachmentId")] ?: throw HttpError(404, null, "No such attachment"))
        }
        route("POST", "v1/conversation/{id}/read") { call ->
            val conversation = ownConversation(call)
            conversation.readByCustomer = now()
            publishEvent(conversation, "read", mapOf("userId" to call.user.id, "readAt" to Time.format(now())))
            noContent()
        }
        route("POST", "v1/conversation/{id}/archive") { call ->
            ownConversation(call).status = "ARCHIVED"
            noContent()
        }

        // General practices and destinations: served by label, before the user registers (no token yet)
        route("GET", "v1/general-practice/contracted", auth = false) { call ->
            label(call)
            json(data.objects("generalPractices").filter { it.bool("contracted") == true }.map { idName(it) })
        }
        route("GET", "v1/general-practice", auth = false) { call -> label(call); json(data.objects("generalPractices").map { idName(it) }) }
        route("GET", "v1/general-practice/centers", auth = false) { call -> label(call); json(data.objects("generalCenters").map { idName(it) }) }
        route("GET", "v1/general-practice/{id}/practitioners", auth = false) { call ->
            label(call)
            val practice = data.objects("generalPractices").firstOrNull { it.str("id") == call.param("id") }
                ?: throw HttpError(404, null, "No general practice ${call.param("id")}")
            json(practice.objects("practitioners").map { idName(it) })
        }
        route("GET", "v1/destination/vacation", auth = false) { call -> label(call); json(data.objects("vacationDestinations").map { idName(it) }) }
        route("GET", "v1/destination/ukrainian", auth = false) { call -> label(call); json(data.objects("ukrainianDestinations").map { idName(it) }) }

        // Appointments
        route("GET", "v1/appointment/caretakers") { call -> json(book.caretakers(call.query("type"), now())) }
        route("POST", "v1/appointment") { call ->
            val body = call.json()
            val appointment = book.schedule(
                call.user.id, body.str("eventTypeId") ?: throw HttpError(400, null, "eventTypeId missing"),
                Time.parse(body.str("timeslot") ?: throw HttpError(400, null, "timeslot missing")), body.str("appointmentType"), now()
            )
            json(appointmentJson(appointment))
        }
        route("GET", "v1/appointment/{id}") { call -> json(appointmentJson(ownAppointment(call))) }
        route("POST", "v1/appointment/{id}/reschedule") { call ->
            val body = call.json()
            val appointment = book.reschedule(
                ownAppointment(call), body.str("eventTypeId") ?: throw HttpError(400, null, "eventTypeId missing"),
                Time.parse(body.str("timeslot") ?: throw HttpError(400, null, "timeslot missing")), now()
            )
            json(appointmentJson(appointment))
        }
        route("POST", "v1/appointment/{id}/cancel") { call ->
            json(appointmentJson(book.cancel(ownAppointment(call), call.json().str("reason"), now())))
        }
        route("GET", "video/{id}", auth = false) { call ->
            val appointment = book.appointments[call.param("id")]
            val url = appointment?.let { book.toJson(it, now(), ::videoRoomUrl)["videoUrl"] }
            if (url == null) throw HttpError(404, null, "The video room is not open")
            html("Video consultation", "The caretaker will join you shortly.")
        }

        // Triage
        route("POST", "v1/triage/start") { call ->
            json(startTriage(call.user, call.query("entryPoint")?.takeIf { it.isNotBlank() }, fresh = false))
        }
        route("POST", "v1/triage/continue") { call ->
            val session = call.user.triage ?: return@route json(startTriage(call.user, null, fresh = true))
            json(triage.startResponse(session))
        }
        route("POST", "v1/triage/answer") { call ->
            val session = call.user.triage ?: throw HttpError(404, null, "No triage started")
            val (response, finished) = triage.answer(session, call.json()) { id -> triageImages[id]?.ownerId == call.user.id }
            if (finished) conversations[session.conversationId]?.let { postSystemMessage(it, triage.summary(session)) }
            json(response)
        }
        route("GET", "v1/triage/question/{id}/previous") { call ->
            val session = call.user.triage ?: throw HttpError(404, null, "No triage started")
            json(triage.previous(session, call.param("id")))
        }
        route("POST", "v1/triage/stop") { call ->
            val body = call.json()
            val wantsChat = body.bool("wantsChat") ?: throw HttpError(400, null, "wantsChat missing")
            val reason = body.str("stopReason")
            if (reason !in STOP_REASONS) throw HttpError(400, null, "stopReason must be one of $STOP_REASONS")
            call.user.triage?.takeIf { it.status == "NEW" || it.status == "IN_PROGRESS" }?.let { session ->
                session.status = if (wantsChat) "FINISHED" else "CLOSED"
                session.stopReason = reason
                session.reason = body.str("reason")
                conversations[session.conversationId]?.let {
                    postSystemMessage(it, triage.summary(session) + "\nStopped: $reason" + if (wantsChat) ", the patient wants to chat" else "")
                }
            }
            noContent()
        }
        route("POST", "v1/triage/image") { call ->
            if (refuseTriageImages > 0) throw HttpError(500, null, "Upload refused").also { refuseTriageImages-- }
            if (call.bytes.isEmpty()) throw HttpError(400, null, "The image is empty")
            val file = StoredFile(UUID.randomUUID().toString(), call.user.id, call.bytes, call.header("Content-Type") ?: "image/jpeg")
            triageImages[file.id] = file
            json(mapOf("id" to file.id))
        }
        route("GET", "v1/triage/image/{id}") { call ->
            val file = triageImages[call.param("id")]?.takeIf { it.ownerId == call.user.id } ?: throw HttpError(404, null, "No such image")
            bytes(file)
        }

        // EHIC
        route("POST", "v1/ehic/image") { call ->
            if (call.bytes.isEmpty()) throw HttpError(400, null, "The image is empty")
            val file = StoredFile(UUID.randomUUID().toString(), call.user.id, call.bytes, call.header("Content-Type") ?: "image/jpeg")
            ehicImages[file.id] = file
            call.user.ehicImageIds.add(file.id)
            json(mapOf("id" to file.id, "verified" to (isImage(call.bytes) && reporting.isLandscape(call.bytes))))
        }
        route("POST", "v1/ehic/payment-email") { call ->
            call.user.ehicPaymentEmail = email(call.json().str("email"))
            noContent()
        }

        // Migration of a user of the old system
        route("POST", "v1/migration/user", auth = false) { call ->
            val body = call.json()
            val userId = body.str("userId")
            val conversationId = body.str("conversationId")
            if (userId == null || conversationId == null || legacyUsers[userId] != conversationId) {
                throw HttpError(400, "invalid_migration", "No such user of the old system")
            }
            if (users[userId]?.migrated == true) throw HttpError(400, "user_already_migrated", "The user was migrated already")
            val user = User(userId, newApiKey(), data.objects("labels").firstOrNull()?.str("id"), now()).apply { migrated = true }
            users[userId] = user
            json(mapOf("userId" to userId, "conversationId" to conversationId, "apiKey" to user.apiKey))
        }

        // Self test and Mirro
        route("GET", "v1/selftest") { _ -> json(selfTest.test()) }
        route("POST", "v1/selftest/restart") { call ->
            call.user.trajectory = null
            json(selfTest.test())
        }
        route("POST", "v1/selftest/answers") { call ->
            val result = selfTest.score(call.json().objects("answers"))
            call.user.lastSelfTestResult = result
            conversationsOf(call.user.id).lastOrNull { it.status == "OPEN" }?.let {
                postSystemMessage(it, "Self test done, general score ${result["generalQuestionScore"]}")
            }
            json(result)
        }
        route("POST", "v1/selftest/problem-area") { call ->
            val code = call.json().str("problemAreaCode") ?: throw HttpError(400, null, "problemAreaCode missing")
            json(selfTest.trajectory(code).also { call.user.trajectory = it })
        }
        route("POST", "v1/selftest/no-problem-area") { call -> json(selfTest.trajectory(null).also { call.user.trajectory = it }) }
        route("POST", "v1/selftest/trajectory/close") { call ->
            if (call.user.trajectory == null) throw HttpError(404, null, "No open trajectory")
            call.user.trajectory = null
            noContent()
        }
        route("GET", "v1/mirro/authenticate/{blogId}") { call ->
            if (call.param("blogId").toIntOrNull()?.let(selfTest::hasBlog) != true) throw HttpError(404, null, "No Mirro blog ${call.param("blogId")}")
            val token = newApiKey()
            mirroSessions[token] = now().plusSeconds(MIRRO_SESSION_SECONDS)
            json(mapOf("url" to "${baseUrl}mirro/session/$token", "expiresIn" to MIRRO_SESSION_SECONDS))
        }
        route("GET", "mirro/session/{token}", auth = false) { call ->
            val expires = mirroSessions[call.param("token")]
            if (expires == null || !now().isBefore(expires)) throw HttpError(401, null, "The Mirro session has expired")
            html("Mirro", "Your self-help modules.")
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers of the endpoints

    private fun newApiKey(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(32).also { random.nextBytes(it) })

    private fun label(code: String): String =
        data.objects("labels").firstOrNull { it.str("code") == code }?.str("id") ?: throw HttpError(404, null, "Unknown label $code")

    private fun label(call: Call): String = label(call.query("label") ?: throw HttpError(400, null, "label missing"))

    private fun idName(item: JsonObject) = mapOf("id" to item.str("id"), "name" to item.str("name"))

    private fun email(value: String?): String =
        value?.trim()?.takeIf { EMAIL.matches(it) } ?: throw HttpError(400, null, "Not an e-mail address: $value")

    /** The user named in the path must be the one the token is for. */
    private fun ownUser(call: Call): User {
        if (call.param("id") != call.user.id) throw HttpError(403, null, "Not your account")
        return call.user
    }

    private fun ownConversation(call: Call): Conversation {
        val conversation = conversations[call.param("id")] ?: throw HttpError(404, null, "No conversation ${call.param("id")}")
        if (conversation.customerId != call.user.id) throw HttpError(403, null, "Not your conversation")
        return conversation
    }

    private fun writableConversation(call: Call): Conversation =
        ownConversation(call).also { if (it.status != "OPEN") throw HttpError(400, "conversation_expired", "The conversation is ${it.status.lowercase()}") }

    private fun openConversation(conversationId: String): Conversation {
        val conversation = conversations[conversationId] ?: error("No conversation $conversationId")
        check(conversation.status == "OPEN") { "Conversation $conversationId is ${conversation.status}" }
        return conversation
    }

    /** The user's open conversation, or a new one. */
    private fun openConversationOf(user: User): Conversation =
        conversations.values.lastOrNull { it.customerId == user.id && it.status == "OPEN" }
            ?: Conversation(UUID.randomUUID().toString(), user.id, now()).also { conversations[it.id] = it }

    private fun ownAppointment(call: Call): Appointment =
        book.appointments[call.param("id")]?.takeIf { it.userId == call.user.id } ?: throw HttpError(404, null, "No appointment ${call.param("id")}")

    private fun appointmentJson(appointment: Appointment) = book.toJson(appointment, now(), ::videoRoomUrl)

    private fun videoRoomUrl(appointment: Appointment) = "${baseUrl}video/${appointment.id}"

    /** A triage for [user]: the one in progress (unless [fresh] or an entry point asks for a new one), else a new one. */
    private fun startTriage(user: User, entryPoint: String?, fresh: Boolean): JsonObject {
        if (!triageAvailable) return mapOf("triageStatus" to "CLOSED", "isGoBackAllowed" to false, "popup" to if (closedTriagePopup) closedPopup(null) else null)
        val current = user.triage?.takeIf { it.status == "NEW" || it.status == "IN_PROGRESS" }
        if (current != null && !fresh && entryPoint == null) return triage.startResponse(current)
        val session = triage.newSession(user.id, openConversationOf(user).id, entryPoint)
        user.triage = session
        return triage.startResponse(session)
    }

    /**
     * Checks the dates and e-mail of a CustomerDto; with [covCheck] (the onboarding data) a BSN that
     * fails the eleven-test fails the COV (insurance) check with 403 cov_check_incorrect.
     */
    private fun checkProfile(body: JsonObject, covCheck: Boolean) {
        listOf("privacyVersionAcceptedAt", "birthdate").forEach { key -> body.str(key)?.let { Time.parse(it) } }
        body.str("email")?.takeIf { it.isNotBlank() }?.let { email(it) }
        if (!covCheck) return
        body.obj("customerOnboardingDetails")?.str("bsn")?.takeIf { it.isNotBlank() }?.let {
            if (!isValidBsn(it)) throw HttpError(403, "cov_check_incorrect", "COV check failed")
        }
    }

    /** Sets the fields the app sent; fields it left out (or sent as null) keep their value. */
    private fun mergeProfile(user: User, body: JsonObject) {
        body.forEach { (key, value) -> if (value != null && key !in READ_ONLY_FIELDS) user.profile[key] = value }
    }

    private fun customerJson(user: User): JsonObject =
        user.profile + mapOf("id" to user.id, "role" to "customer", "labelId" to user.labelId, "created" to Time.format(user.created))

    /** The Dutch BSN eleven-test. */
    private fun isValidBsn(bsn: String): Boolean {
        val digits = bsn.trim().padStart(9, '0')
        if (digits.length != 9 || !digits.all { it.isDigit() }) return false
        val sum = digits.dropLast(1).mapIndexed { i, c -> (9 - i) * (c - '0') }.sum() - (digits.last() - '0')
        return sum % 11 == 0 && digits != "000000000"
    }

    private fun isImage(bytes: ByteArray): Boolean {
        fun starts(vararg prefix: Int) = bytes.size >= prefix.size && prefix.indices.all { bytes[it] == prefix[it].toByte() }
        return starts(0xFF, 0xD8, 0xFF) || starts(0x89, 0x50, 0x4E, 0x47) || starts(0x47, 0x49, 0x46) ||
            (starts(0x52, 0x49, 0x46, 0x46) && bytes.size > 12 && String(bytes, 8, 4) == "WEBP")
    }

    /** The named parts of a multipart body: content type and bytes. */
    private fun multipart(call: Call): Map<String, Pair<String?, ByteArray>> {
        val boundary = call.header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary")
            ?: throw HttpError(400, null, "A multipart body is needed")
        val parts = LinkedHashMap<String, Pair<String?, ByteArray>>()
        MultipartReader(Buffer().write(call.bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val name = part.headers["Content-Disposition"]?.let { NAME.find(it)?.groupValues?.get(1) } ?: continue
                parts[name] = part.headers["Content-Type"] to part.body.readByteArray()
            }
        }
        return parts
    }

    /** created=gt=<iso>;created=lt=<iso> (RSQL, as ConversationQueryBuilder writes it). */
    private fun parseSearch(search: String): List<(ChatMessage) -> Boolean> = search.split(';').filter { it.isNotBlank() }.map { term ->
        val match = RSQL.matchEntire(term) ?: throw HttpError(400, null, "Can't read the search term $term")
        // Only the subset of RSQL that the doc comment above names is read. Terms joined by ';'
        // must each compare the created field, using gt, ge, lt, le, eq or the bare '==' form (an
        // empty operator counts as equality). Other RSQL forms get 400: a '!=' term fails the
        // regex, and '=in=' or '=out=' reach the unknown-operator error. The RSQL grammar allows
        // all of these.
        val (field, op, value) = match.destructured
        if (field != "created") throw HttpError(400, null, "Can't search on $field")
        val time = Time.parse(value)
        when (op) {
            "gt" -> { m: ChatMessage -> m.created.isAfter(time) }
            "ge" -> { m: ChatMessage -> !m.created.isBefore(time) }
            "lt" -> { m: ChatMessage -> m.created.isBefore(time) }
            "le" -> { m: ChatMessage -> !m.created.isAfter(time) }
            "", "eq" -> { m: ChatMessage -> m.created == time }
            else -> throw HttpError(400, null, "Unknown operator $op")
        }
    }

    private fun postCustomerMessage(conversation: Conversation, user: User, text: String?, url: String?, type: String?): ChatMessage {
        val message = ChatMessage(UUID.randomUUID().toString(), conversation.id, user.id, user.displayName, "customer", nextTime(conversation), text, null, null, url, type)
        conversation.messages.add(message)
        conversation.customerTyping = false
        publishEvent(conversation, "message", message.toJson())
        return message
    }

    private fun postEmployeeMessage(
        conversation: Conversation, text: String?, actionType: String?, context: Map<String, Any>?,
        url: String?, type: String?, name: String?,
    ): ChatMessage {
        val message = ChatMessage(
            UUID.randomUUID().toString(), conversation.id, nurse.str("id")!!, name ?: nurse.str("name")!!, nurse.str("role")!!,
            nextTime(conversation), text, actionType, context, url, type
        )
        conversation.messages.add(message)
        publishEvent(conversation, "message", message.toJson())
        push(conversation, archived = false)
        return message
    }

    private fun postSystemMessage(conversation: Conversation, text: String) {
        val message = ChatMessage(
            UUID.randomUUID().toString(), conversation.id, system.str("id")!!, system.str("name")!!, system.str("role")!!,
            nextTime(conversation), text, null, null, null, null
        )
        conversation.messages.add(message)
        publishEvent(conversation, "message", message.toJson())
    }

    /** Now, but after the conversation's last message, so "created after" never skips one. */
    private fun nextTime(conversation: Conversation): Instant {
        val now = now().truncatedTo(java.time.temporal.ChronoUnit.MILLIS)
        val last = conversation.messages.lastOrNull()?.created ?: return now
        return if (now.isAfter(last)) now else last.plusMillis(1)
    }

    /** A WebSocketResponse with one event, on the conversation's topic. */
    private fun publishEvent(conversation: Conversation, key: String, event: Any) {
        broker.publish(StompBroker.CONVERSATION_TOPIC + conversation.id, mapOf(key to event))
    }

    private fun push(conversation: Conversation, archived: Boolean) {
        val user = users[conversation.customerId] ?: return
        val last = conversation.messages.lastOrNull()
        val (title, body) = if (archived) "Chat ended" to "Your conversation has been archived" else
            (last?.userName ?: "New message") to (last?.text ?: "Sent you an attachment")
        val push = Push(user.deviceToken, mapOf("conversationId" to conversation.id, "archived" to archived.toString()), title, body)
        sentPushes.add(push)
        onPush?.invoke(push)
    }

    private fun isOpen(now: Instant): Boolean {
        serviceAvailable?.let { return it }
        val local = now.atZone(zone)
        if (local.dayOfWeek !in openDays()) return false
        val time = local.toLocalTime()
        return !time.isBefore(openTime()) && (closeTime() == null || time.isBefore(closeTime()))
    }

    /** The next opening after [now], in the coming week. */
    private fun nextOpening(now: Instant): Instant? {
        val today = LocalDate.ofInstant(now, zone)
        return (0..7).map { today.plusDays(it.toLong()) }.filter { it.dayOfWeek in openDays() }
            .map { it.atTime(openTime()).atZone(zone).toInstant() }.firstOrNull { it.isAfter(now) }
    }

    private fun openDays() = hours.strings("days").map { DayOfWeek.valueOf(it) }.toSet()
    private fun openTime() = LocalTime.parse(hours.str("open") ?: "00:00")

    /** Null for 24:00, the end of the day. */
    private fun closeTime() = (hours.str("close") ?: "24:00").takeIf { it != "24:00" }?.let { LocalTime.parse(it) }

    private fun closedPopup(lang: String?): JsonObject {
        val texts = data.obj("closedPopup").orEmpty()
        val text = texts.obj(lang.orEmpty()) ?: texts.obj("en").orEmpty()
        return mapOf(
            "title" to text.str("title"), "text" to text.str("text"), "isTranslated" to (texts.obj(lang.orEmpty()) != null),
            "buttons" to listOf(mapOf("buttonText" to "OK", "buttonAction" to "GO_TO_MAIN_SCREEN"))
        )
    }

    companion object {
        const val WEB_SOCKET_PATH = "v1/ws"
        const val API_KEY_HEADER = "X-Api-Key"
        const val LABEL_ID_HEADER = "X-Label-Id"
        const val USER_NAME_HEADER = "X-User-Name"
        private const val MIRRO_SESSION_SECONDS = 300L
        private const val DATA_PATH = "stubs/server/nl/selvilin/server/data.json"
        private val ID_TYPES = listOf("passport", "drivers_license", "alien_id", "id")
        private val STOP_REASONS = listOf("WANTS_CHAT", "HIGH_URGENCY_CHAT", "NO_MEDICAL_AREA", "UNKNOWN")
        private val READ_ONLY_FIELDS = setOf("id", "role", "labelId", "created")
        private val TYPING_DESTINATION = Regex("/v1/app/conversation/([^/]+)/typing/(start|stop)")
        private val RSQL = Regex("(\\w+)=(\\w*)=(.+)")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val NAME = Regex("name=\"([^\"]*)\"")

        /**
         * data.json beside this file: the system property standin.data, or the project's copy found
         * from the working directory (Maven runs the tests in the project's base directory) upwards.
         */
        @JvmStatic
        fun defaultDataFile(): File {
            System.getProperty("standin.data")?.let { return File(it) }
            var dir: File? = File(System.getProperty("user.dir")).absoluteFile
            while (dir != null) {
                File(dir, DATA_PATH).takeIf { it.isFile }?.let { return it }
                dir = dir.parentFile
            }
            error("$DATA_PATH not found from ${System.getProperty("user.dir")}")
        }
    }
}
