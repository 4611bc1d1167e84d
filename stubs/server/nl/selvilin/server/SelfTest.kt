/*
 * Stand-in server (stubs/server), for the app's backend: the mental self test. The test (general
 * question, problem areas with their questions, Mirro modules and advice) comes from the "selfTest"
 * part of data.json. Submitted answers are scored (a yes counts 1, a slider its value, a choice its
 * option's score); only the problem areas that score over their threshold come back. A chosen
 * problem area opens a trajectory with its advice, and the trajectory can be closed.
 */
package nl.selvilin.server

internal class SelfTest(private val data: JsonObject) {
    private val problemAreas = data.objects("problemAreas")

    /** SelfTestResponse. */
    fun test(): JsonObject = mapOf(
        "introductionText" to data.str("introductionText").orEmpty(),
        "generalQuestion" to data.obj("generalQuestion"),
        "problemAreas" to problemAreas.map { mapOf("code" to it.str("code"), "questions" to it["questions"], "mirroModule" to it.obj("mirroModule")) }
    )

    /** SelfTestResultRemote for the answers [{questionCode, booleanAnswer?, sliderAnswer?, singleChoiceAnswerCode?}]. */
    fun score(answers: List<JsonObject>): JsonObject {
        val byCode = answers.associateBy { it.str("questionCode") }
        val general = data.obj("generalQuestion")!!
        val generalScore = byCode[general.str("code")]?.let { score(general, it) }
            ?: throw HttpError(400, null, "The general question was not answered")
        val results = problemAreas.mapNotNull { area ->
            val total = area.objects("questions").sumOf { q -> byCode[q.str("code")]?.let { score(q, it) } ?: 0 }
            if (total > (area.int("threshold") ?: 0)) mapOf("problemAreaCode" to area.str("code"), "score" to total) else null
        }.sortedByDescending { it["score"] as Int }
        return mapOf("generalQuestionScore" to generalScore, "results" to results)
    }

    /** Whether [blogId] is the blog of a Mirro module of the test. */
    fun hasBlog(blogId: Int): Boolean =
        (problemAreas + listOfNotNull(data.obj("noProblemArea"))).any { it.obj("mirroModule")?.int("blogId") == blogId }

    /** TrajectoryDto for the chosen area, or for none. */
    fun trajectory(problemAreaCode: String?): JsonObject {
        val source = if (problemAreaCode == null) data.obj("noProblemArea")!!
        else problemAreas.firstOrNull { it.str("code") == problemAreaCode } ?: throw HttpError(400, null, "Unknown problem area $problemAreaCode")
        val advice = source.obj("advice").orEmpty()
        return mapOf(
            "adviceText" to advice.str("adviceText").orEmpty(), "outcomes" to advice["outcomes"],
            "useMirro" to advice.bool("useMirro"), "mirroModule" to source.obj("mirroModule")
        )
    }

    private fun score(question: JsonObject, answer: JsonObject): Int = when {
        answer.bool("booleanAnswer") != null -> if (answer.bool("booleanAnswer") == true) 1 else 0
        answer.int("sliderAnswer") != null -> {
            val value = answer.int("sliderAnswer")!!
            val min = question.int("minimum") ?: Int.MIN_VALUE
            val max = question.int("maximum") ?: Int.MAX_VALUE
            if (value < min || value > max) throw HttpError(400, null, "Slider answer $value out of range for ${question.str("code")}")
            value
        }
        answer.str("singleChoiceAnswerCode") != null -> question.objects("values")
            .firstOrNull { it.str("code") == answer.str("singleChoiceAnswerCode") }?.int("score")
            ?: throw HttpError(400, null, "Unknown option ${answer.str("singleChoiceAnswerCode")} for ${question.str("code")}")
        else -> 0
    }
}
