/*
 * Converts RescheduleAppointmentRequest to and from a JSON object with the keys eventTypeId and
 * timeslot. The constructor gets one delegate adapter per property type from the Moshi instance.
 * fromJson gathers the fields into nullable locals and builds the object only after the whole JSON
 * object has been read. toJson writes both fields in a fixed order.
 */
package nl.selvilin.api.model.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class RescheduleAppointmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RescheduleAppointmentRequest>() {
    /**
     * selectName returns 0 for eventTypeId and 1 for timeslot, so the order of these keys must
     * match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventTypeId",
            "timeslot")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventTypeId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timeslot")

    override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("RescheduleAppointmentRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): RescheduleAppointmentRequest {
        var eventTypeId: String? = null
        var timeslot: LocalDateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for either field fails here at once, instead of being treated as an
                // absent key.
                0 -> eventTypeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTypeId", "eventTypeId", reader)
                1 -> timeslot = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeslot", "timeslot", reader)
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload do not cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here; if a key repeats, its
        // last value wins.
        return RescheduleAppointmentRequest(
            eventTypeId = eventTypeId ?: throw Util.missingProperty("eventTypeId", "eventTypeId", reader),
            timeslot = timeslot ?: throw Util.missingProperty("timeslot", "timeslot", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RescheduleAppointmentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventTypeId")
        stringAdapter.toJson(writer, value.eventTypeId)
        writer.name("timeslot")
        localDateTimeAdapter.toJson(writer, value.timeslot)
        writer.endObject()
    }
}
