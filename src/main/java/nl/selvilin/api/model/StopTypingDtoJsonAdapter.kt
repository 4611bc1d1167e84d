/*
 * Converts a StopTypingDto to and from a JSON object with one string field, userId. fromJson walks
 * the object's names, matches each against the options table and reads userId through the string
 * adapter from the Moshi instance. toJson writes that same single field back.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class StopTypingDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StopTypingDto>() {
    /**
     * selectName returns 0 for "userId" and -1 for any other name, which picks the branch in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userId")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StopTypingDto").append(')') }

    override fun fromJson(reader: JsonReader): StopTypingDto {
        var userId_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for userId fails here at once instead of being stored.
                    userId_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "userId", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, userId_ is still null and the missing-property error is
        // thrown; a repeated key keeps its last value.
        return StopTypingDto(
            userId = userId_ ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: StopTypingDto?) {
        // Null input is rejected here; callers that must write nulls wrap this adapter with
        // nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
