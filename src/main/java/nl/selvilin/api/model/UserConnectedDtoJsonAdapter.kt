/*
 * Reads and writes UserConnectedDto as a JSON object holding a single userId string. fromJson
 * loops over the names, keeps userId, skips every other name together with its value, and builds
 * the object only after endObject. toJson emits just userId through the string adapter.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserConnectedDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserConnectedDto>() {
    /**
     * Only "userId" is known, at index 0; every other name maps to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "userId")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("UserConnectedDto").append(')') }

    override fun fromJson(reader: JsonReader): UserConnectedDto {
        var userId_: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null userId value is a data error here, not a missing field.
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
        // An object with no userId key, such as {}, reaches this point with userId_ null and fails
        // as a missing property.
        return UserConnectedDto(
            userId = userId_ ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: UserConnectedDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
