/*
 * Stand-in server (stubs/server), for the app's backend, which is not to be had: JSON, time and
 * error helpers. JSON is handled as plain maps and lists (Moshi's untyped adapter), so the
 * stand-in does not depend on the app's classes; numbers read from JSON are Doubles.
 */
package nl.selvilin.server

import com.squareup.moshi.Moshi
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoField
import java.time.temporal.ChronoUnit

internal object Json {
    private val adapter = Moshi.Builder().build().adapter(Any::class.java)

    /** Parses [text]; blank text gives null. Throws [HttpError] 400 for text that is no JSON. */
    fun parse(text: String): Any? =
        if (text.isBlank()) null else try {
            adapter.fromJson(text)
        } catch (e: Exception) {
            throw HttpError(400, null, "Malformed JSON: ${e.message}")
        }

    /** Writes [value]; map entries whose value is null are left out, whole numbers have no fraction. */
    fun write(value: Any?): String = adapter.toJson(normalize(value))

    private fun normalize(value: Any?): Any? = when (value) {
        is Double -> if (value % 1.0 == 0.0 && Math.abs(value) < 1e15) value.toLong() else value
        is Map<*, *> -> value.entries.associate { (key, item) -> key.toString() to normalize(item) }
        is List<*> -> value.map { normalize(it) }
        else -> value
    }
}

/** A JSON object as read. */
internal typealias JsonObject = Map<String, Any?>

@Suppress("UNCHECKED_CAST")
internal fun Any?.asObject(): JsonObject? = this as? Map<String, Any?>

internal fun Any?.asList(): List<Any?>? = this as? List<Any?>

internal fun JsonObject.str(key: String): String? = this[key] as? String

internal fun JsonObject.bool(key: String): Boolean? = this[key] as? Boolean

internal fun JsonObject.int(key: String): Int? = (this[key] as? Number)?.toInt()

internal fun JsonObject.obj(key: String): JsonObject? = this[key].asObject()

internal fun JsonObject.objects(key: String): List<JsonObject> = this[key].asList().orEmpty().mapNotNull { it.asObject() }

internal fun JsonObject.strings(key: String): List<String> = this[key].asList().orEmpty().mapNotNull { it as? String }

internal object Time {
    /** ISO instant in UTC with at most millisecond precision, e.g. 2024-05-01T10:00:00Z. */
    fun format(instant: Instant): String =
        DateTimeFormatter.ISO_INSTANT.format(instant.truncatedTo(ChronoUnit.MILLIS))

    /** An ISO date-time; one without an offset is taken as UTC, as the app writes and reads them. */
    fun parse(text: String): Instant = try {
        val parsed = DateTimeFormatter.ISO_DATE_TIME.parse(text)
        if (parsed.isSupported(ChronoField.OFFSET_SECONDS)) Instant.from(parsed)
        else LocalDateTime.from(parsed).toInstant(ZoneOffset.UTC)
    } catch (e: Exception) {
        throw HttpError(400, null, "Not an ISO date-time: $text")
    }
}

/**
 * An HTTP error answered with the backend's error body:
 * {"errorCode", "message", "status", "timestamp"}; a null [errorCode] is left out.
 */
internal class HttpError(val status: Int, val errorCode: String?, message: String) : Exception(message)
