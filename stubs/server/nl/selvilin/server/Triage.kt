/*
 * Stand-in server (stubs/server), for the app's backend: the triage. The questions come from the
 * "triage" part of data.json; each answer is checked against its question (type, answer ids,
 * required, skip and "don't know"), and the next question follows from the chosen answer's "next"
 * or the question's "next". An answer's "action" (e.g. ASK_FOR_CHAT) is passed on, urgencies add up
 * to their highest, and a question without a next one ends the triage with its "end" action
 * (FINISH by default). A "popup" of the chosen answer (or else of the question) goes with the
 * response to the answer. Going back restores the answer given before.
 */
package nl.selvilin.server

import java.time.LocalDate
import java.util.UUID

internal class TriageQuestion(val id: String, val data: JsonObject) {
    val type: String = data.str("type") ?: "INSTRUCTION"
    val isRequired = data.bool("isRequired") ?: false
    val isUncertainAllowed = data.bool("isUncertainAllowed") ?: false
    val answers: List<JsonObject> = data.objects("answers")
    val next: String? = data.str("next")
    val end: String = data.str("end") ?: "FINISH"

    /** The question as the app reads it (TriageQuestionDto); the routing keys stay on the server. */
    fun toJson(): JsonObject = mapOf(
        "id" to id, "title" to data.str("title").orEmpty(), "description" to data.str("description"),
        "imageUrl" to data.str("imageUrl"), "type" to type, "isRequired" to isRequired,
        "isUncertainAllowed" to isUncertainAllowed,
        "answers" to answers.map { answer ->
            mapOf(
                "id" to answer.int("id"), "answerText" to answer.str("answerText"), "answerKey" to answer.str("answerKey"),
                "alternativeNames" to answer["alternativeNames"], "action" to answer.str("action"),
                "urgency" to answer.int("urgency"), "answerDescription" to answer.str("answerDescription")
            )
        }
    )
}

/** One user's triage: the questions shown so far (the last one is current) and the answers. */
internal class TriageSession(val id: String, val userId: String, val conversationId: String, val entryPoint: String?) {
    var status = "NEW"
    val path = mutableListOf<String>()
    val answers = LinkedHashMap<String, JsonObject>()
    var urgency: Int? = null
    var stopReason: String? = null

    /** The user's own words when stopping. */
    var reason: String? = null
    val current: String get() = path.last()
}

internal class TriageEngine(data: JsonObject) {
    private val questions: Map<String, TriageQuestion> =
        data.objects("questions").associate { it.str("id")!! to TriageQuestion(it.str("id")!!, it) }
    private val startQuestion: String = data.str("startQuestion") ?: questions.keys.first()
    private val entryPoints: Map<String, String> =
        data.obj("entryPoints").orEmpty().mapNotNull { (key, value) -> (value as? String)?.let { key to it } }.toMap()

    fun question(id: String): TriageQuestion = questions[id] ?: throw HttpError(404, null, "No triage question $id")

    /** A new triage that starts at the entry point's question (or the start question). */
    fun newSession(userId: String, conversationId: String, entryPoint: String?): TriageSession =
        TriageSession(UUID.randomUUID().toString(), userId, conversationId, entryPoint).apply {
            path.add(entryPoints[entryPoint] ?: startQuestion)
        }

    /** StartTriageResponse for [session]. */
    fun startResponse(session: TriageSession): JsonObject {
        val running = session.status == "NEW" || session.status == "IN_PROGRESS"
        return mapOf(
            "question" to if (running) question(session.current).toJson() else null,
            "triageStatus" to session.status,
            "conversation" to mapOf("id" to session.conversationId),
            "isGoBackAllowed" to (running && session.path.size > 1)
        )
    }

    /**
     * Checks and stores the answer to the current question; returns the TriageNextQuestionDto and
     * whether the triage has finished.
     */
    fun answer(session: TriageSession, request: JsonObject, imageExists: (String) -> Boolean): Pair<JsonObject, Boolean> {
        if (session.status != "NEW" && session.status != "IN_PROGRESS") throw HttpError(400, null, "The triage has ended")
        val questionId = request.str("questionId") ?: throw HttpError(400, null, "questionId missing")
        if (questionId != session.current) throw HttpError(400, null, "Question $questionId is not the current one (${session.current})")
        val question = question(questionId)
        val domainType = request.str("domainType").orEmpty()
        val selected = when (domainType) {
            "skip" -> {
                if (question.isRequired) throw HttpError(400, null, "Question $questionId can't be skipped")
                emptyList()
            }
            "uncertain" -> {
                if (!question.isUncertainAllowed) throw HttpError(400, null, "Question $questionId takes no \"don't know\"")
                emptyList()
            }
            question.type.lowercase() -> checkAnswer(question, request, imageExists)
            else -> throw HttpError(400, null, "Answer type $domainType does not fit question type ${question.type}")
        }
        session.answers[questionId] = request
        session.status = "IN_PROGRESS"
        selected.mapNotNull { it.int("urgency") }.maxOrNull()?.let { session.urgency = maxOf(session.urgency ?: it, it) }

        val action = selected.firstNotNullOfOrNull { it.str("action") }
        val popup = "popup" to (selected.firstNotNullOfOrNull { it.obj("popup") } ?: question.data.obj("popup"))
        if (action == "ASK_FOR_CHAT") {
            return response(session, null, action, progress(session)) + popup to false
        }
        val next = selected.firstNotNullOfOrNull { it.str("next") } ?: question.next
        if (next != null) {
            session.path.add(question(next).id)
            return response(session, question(next), "NEXT", progress(session)) + popup to false
        }
        session.status = if (question.end == "FINISH_TO_HOME" || question.end == "FINISH_EHIC") "FINISHED_TO_HOME" else "FINISHED"
        return response(session, null, question.end, 1.0) + popup to true
    }

    /** Goes back from [questionId] (the current question) to the one before, with its answer. */
    fun previous(session: TriageSession, questionId: String): JsonObject {
        if (session.status != "NEW" && session.status != "IN_PROGRESS") throw HttpError(400, null, "The triage has ended")
        if (questionId != session.current) throw HttpError(400, null, "Question $questionId is not the current one (${session.current})")
        if (session.path.size < 2) throw HttpError(400, null, "There is no previous question")
        session.path.removeAt(session.path.lastIndex)
        val previous = question(session.current)
        val given = session.answers[previous.id]
        val previousAnswer = given?.let {
            mapOf(
                "questionId" to previous.id, "domainType" to previous.type, "answer" to it["answer"],
                "images" to it["images"], "preText" to it["preText"]
            )
        }
        return response(session, previous, "NEXT", progress(session)) + ("nextAnswer" to previousAnswer)
    }

    /** The given answers as text, for the nurse's summary in the chat. */
    fun summary(session: TriageSession): String = buildString {
        append("Triage ").append(session.status.lowercase().replace('_', ' '))
        session.urgency?.let { append(", urgency ").append(it) }
        session.answers.forEach { (questionId, request) ->
            val question = question(questionId)
            val answer = request["answer"]
            val ids = (answer as? List<*>)?.mapNotNull { (it as? Number)?.toInt() } ?: listOfNotNull((answer as? Number)?.toInt())
            val text = when {
                request.str("domainType") == "skip" -> "(skipped)"
                request.str("domainType") == "uncertain" -> "(don't know)"
                question.type == "SLIDER" -> ids.joinToString()
                ids.isNotEmpty() -> question.answers.filter { it.int("id") in ids }.joinToString { it.str("answerText").orEmpty() }
                else -> listOfNotNull(answer as? String, request.str("preText")).joinToString(" ") +
                    (request.strings("images").takeIf { it.isNotEmpty() }?.let { " [${it.size} photo(s)]" } ?: "")
            }
            append("\n- ").append(question.data.str("title")).append(": ").append(text)
        }
        session.reason?.let { append("\nReason: ").append(it) }
    }

    private fun response(session: TriageSession, question: TriageQuestion?, action: String, progress: Double): JsonObject = mapOf(
        "nextQuestion" to question?.toJson(),
        "progress" to progress,
        "action" to action,
        "urgency" to session.urgency,
        "isGoBackAllowed" to (question != null && session.path.size > 1)
    )

    /** The selected answers of a fitting [request], or an error saying what is wrong with it. */
    private fun checkAnswer(question: TriageQuestion, request: JsonObject, imageExists: (String) -> Boolean): List<JsonObject> {
        val answer = request["answer"]
        fun byId(value: Any?): JsonObject {
            val id = (value as? Number)?.toDouble() ?: throw HttpError(400, null, "Answer of ${question.id} must be an answer id")
            return question.answers.firstOrNull { it.int("id")?.toDouble() == id }
                ?: throw HttpError(400, null, "Question ${question.id} has no answer $value")
        }
        fun text(): String? = (answer as? String)?.takeIf { it.isNotBlank() }
        return when (question.type) {
            "SINGLE_SELECTION", "BOOLEAN", "SLIDER" -> listOf(byId(answer))
            "MULTI_SELECTION" -> {
                val ids = answer.asList() ?: throw HttpError(400, null, "Answer of ${question.id} must be a list of answer ids")
                if (ids.isEmpty() && question.isRequired) throw HttpError(400, null, "Question ${question.id} needs an answer")
                ids.map { byId(it) }
            }
            "DATE" -> {
                val date = text()
                if (date == null && question.isRequired) throw HttpError(400, null, "Question ${question.id} needs a date")
                date?.let {
                    try {
                        LocalDate.parse(it)
                    } catch (e: Exception) {
                        throw HttpError(400, null, "Not a date (yyyy-MM-dd): $it")
                    }
                }
                emptyList()
            }
            "DESCRIPTIVE", "SINGLE_LINE_DESCRIPTIVE" -> {
                if (text() == null && question.isRequired) throw HttpError(400, null, "Question ${question.id} needs a text")
                emptyList()
            }
            "DESCRIPTIVE_WITH_PHOTO" -> {
                val images = request.strings("images")
                images.firstOrNull { !imageExists(it) }?.let { throw HttpError(400, null, "Unknown triage image $it") }
                if (images.isEmpty() && request.str("preText").isNullOrBlank() && text() == null && question.isRequired) {
                    throw HttpError(400, null, "Question ${question.id} needs a photo or a text")
                }
                emptyList()
            }
            else -> emptyList()
        }
    }

    /** Share of the way done: questions behind us against those behind plus the longest way still ahead. */
    private fun progress(session: TriageSession): Double {
        val done = session.path.size - 1
        val ahead = longestWay(session.current, mutableSetOf())
        return done.toDouble() / (done + ahead).coerceAtLeast(1)
    }

    private fun longestWay(id: String, seen: MutableSet<String>): Int {
        val question = questions[id] ?: return 0
        if (!seen.add(id)) return 0
        val nexts = (question.answers.mapNotNull { it.str("next") } + listOfNotNull(question.next)).distinct()
        return 1 + (nexts.maxOfOrNull { longestWay(it, seen.toMutableSet()) } ?: 0)
    }
}
