/*
 * Converts ScheduleAppointmentRequest to and from a JSON object with the keys eventTypeId,
 * timeslot and appointmentType. Delegate adapters come from the Moshi instance when the adapter is
 * built. fromJson collects values into nullable locals while it walks the object and checks only
 * the two required ones at the end. toJson always writes all three names in a fixed order.
 */
package nl.selvilin.api.model.appointment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

class ScheduleAppointmentRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScheduleAppointmentRequest>() {
    /**
     * Positions 0, 1 and 2 here are the indexes that fromJson switches on, so reordering the keys
     * needs the same change there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventTypeId",
            "timeslot", "appointmentType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "eventTypeId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "timeslot")

    /**
     * This delegate is resolved for the same String type as stringAdapter but typed as nullable,
     * because appointmentType is the one property whose null is never rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "appointmentType")

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("ScheduleAppointmentRequest").append(')')
        }

    override fun fromJson(reader: JsonReader): ScheduleAppointmentRequest {
        var eventTypeId: String? = null
        var timeslot: LocalDateTime? = null
        var appointmentType: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> eventTypeId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventTypeId", "eventTypeId", reader)
                1 -> timeslot = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeslot", "timeslot", reader)
                // Both a JSON null and a missing appointmentType leave the property null, unlike
                // the two required fields.
                2 -> appointmentType = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only eventTypeId and timeslot can throw here; appointmentType passes through as read.
        return ScheduleAppointmentRequest(
            eventTypeId = eventTypeId ?: throw Util.missingProperty("eventTypeId", "eventTypeId", reader),
            timeslot = timeslot ?: throw Util.missingProperty("timeslot", "timeslot", reader),
            appointmentType = appointmentType
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduleAppointmentRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventTypeId")
        stringAdapter.toJson(writer, value.eventTypeId)
        writer.name("timeslot")
        localDateTimeAdapter.toJson(writer, value.timeslot)
        writer.name("appointmentType")
        // A null appointmentType is still handed to the delegate, and the writer's serializeNulls
        // setting decides whether the key appears in the output.
        nullableStringAdapter.toJson(writer, value.appointmentType)
        writer.endObject()
    }
}
