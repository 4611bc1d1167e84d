/*
 * Reads and writes QuestionRemote as a JSON object through Moshi. fromJson consumes the object key
 * by key into nullable locals, and constructs the model only after endObject. It fails if code,
 * title or type never appeared. toJson emits all seven keys in a fixed order and writes the
 * options list under "values".
 */
package nl.selvilin.selftest.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class QuestionRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<QuestionRemote>() {

    /**
     * The indexes 0 to 6 returned by selectName follow this order, and "values" at index 6 feeds
     * the Kotlin property options.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "description",
        "maximum",
        "minimum",
        "title",
        "type",
        "values"
    )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "code")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "description")

    /**
     * javaObjectType requests the boxed Integer adapter so that maximum and minimum can hold null,
     * and both fields share this one instance.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "maximum")

    private val nullableListOfOptionsDtoAdapter: JsonAdapter<List<OptionsDto>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, OptionsDto::class.java),
            emptySet(),
            "options"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"QuestionRemote"})"

    override fun fromJson(reader: JsonReader): QuestionRemote {
        var code: String? = null
        var description: String? = null
        var maximum: Int? = null
        var minimum: Int? = null
        var title: String? = null
        var type: String? = null
        var options: List<OptionsDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options names the key table, because the local options declared above shadows
            // the field.
            when (reader.selectName(this.options)) {
                // A required string key throws unexpectedNull on a JSON null, as in {"code":null},
                // and a repeated key keeps its last value.
                0 -> code =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "code", "code", reader
                    )
                // For an optional key, an explicit JSON null and an absent key both leave the
                // local null, so the result cannot tell them apart.
                1 -> description = nullableStringAdapter.fromJson(reader)
                2 -> maximum = nullableIntAdapter.fromJson(reader)
                3 -> minimum = nullableIntAdapter.fromJson(reader)
                4 -> title =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                5 -> type =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "type", reader
                    )
                6 -> options = nullableListOfOptionsDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys make selectName return -1 and are discarded together with
                    // their value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key checks run only here, after the whole object is read, so
        // {"code":"a","type":"b"} fails on title.
        return QuestionRemote(
            code = code ?: throw Util.missingProperty("code", "code", reader),
            description = description,
            maximum = maximum,
            minimum = minimum,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            options = options
        )
    }

    override fun toJson(writer: JsonWriter, value: QuestionRemote?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value.code)
        writer.name("description")
        // Null optional fields are handed to the writer as nulls, and whether their keys appear
        // depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("maximum")
        nullableIntAdapter.toJson(writer, value.maximum)
        writer.name("minimum")
        nullableIntAdapter.toJson(writer, value.minimum)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("values")
        nullableListOfOptionsDtoAdapter.toJson(writer, value.options)
        writer.endObject()
    }
}
