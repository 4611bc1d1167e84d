/*
 * Stand-in server (stubs/server), for the app's backend: reporting a case abroad and the EHIC card.
 * The "reporting" part of data.json says whom the insurance does not cover (the COV check refuses
 * them with 403 cov_check_incorrect) and which reported persons get no triage but an outcome at
 * once (a triage status, with the popup the app shows); the others start the report triage. An
 * EHIC photo is verified when it is an image in landscape.
 */
package nl.selvilin.server

import java.io.ByteArrayInputStream
import java.time.ZoneOffset
import javax.imageio.ImageIO

internal class Reporting(data: JsonObject?, private val triage: TriageEngine) {
    private val notCovered = data?.objects("notCovered").orEmpty()
    private val outcomes = data?.objects("outcomes").orEmpty()

    /** Refuses a ReportedUserInfoRequest whose person matches an entry of notCovered in every key the entry gives. */
    fun checkCovered(body: JsonObject) {
        val refused = notCovered.any { person ->
            person.all { (key, value) ->
                val given = body.str(key)
                if (key == "dateOfBirth") given?.let { Time.parse(it).atOffset(ZoneOffset.UTC).toLocalDate().toString() } == value
                else given.equals(value as? String, ignoreCase = true)
            }
        }
        if (refused) throw HttpError(403, "cov_check_incorrect", "COV check failed")
    }

    /** The answer to a new report triage [session]: the first outcome fitting the person ends it at once, else the triage starts. */
    fun start(session: TriageSession, body: JsonObject): JsonObject {
        val withoutBsn = body.str("bsn").isNullOrBlank()
        val outcome = outcomes.firstOrNull { it.bool("userIsPatient") == body.bool("userIsPatient") && it.bool("withoutBsn") == withoutBsn }
            ?: return triage.startResponse(session)
        session.status = outcome.str("triageStatus") ?: "FINISHED"
        return triage.startResponse(session) + ("popup" to outcome.obj("popup"))
    }

    /** Whether an image (as EHIC photo) is wider than high, as a card is photographed; false for one ImageIO can't read. */
    fun isLandscape(bytes: ByteArray): Boolean =
        ImageIO.read(ByteArrayInputStream(bytes))?.let { it.width > it.height } ?: false
}
