/*
 * Converts MigrationResponse to and from a JSON object with Moshi. All three fields are required
 * strings sharing one adapter. fromJson fails in one of two ways: a JSON null fails at once with
 * unexpectedNull, and a name that never appears fails after the object closes with
 * missingProperty. toJson writes the three names in the same order as the options list.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MigrationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MigrationResponse>() {
    /**
     * Positions 0 to 2 must stay in step with the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "conversationId",
            "apiKey")

    /**
     * This single adapter serves all three fields; "userId" only labels the lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "userId")

    /**
     * The capacity of 39 is 21 characters for "GeneratedJsonAdapter(", plus 17 for
     * "MigrationResponse", plus 1 for ')'.
     */
    public override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("MigrationResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): MigrationResponse {
        var userId: String? = null
        var conversationId: String? = null
        var apiKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated name overwrites the earlier value, but a null for it throws even
                    // if a valid value came first.
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
                }
                1 -> {
                    conversationId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("conversationId",
            "conversationId", reader)
                }
                2 -> {
                    apiKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("apiKey",
            "apiKey", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The checks run in argument order, so {"apiKey":"k"} reports userId as missing before
        // conversationId.
        return MigrationResponse(
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
            conversationId = conversationId ?: throw Util.missingProperty("conversationId",
            "conversationId", reader),
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "apiKey", reader),
        )
    }

    /**
     * A null response throws here unless the adapter is wrapped with nullSafe(). Otherwise all
     * three values are non-null strings, so nothing depends on the writer's null handling.
     */
    public override fun toJson(writer: JsonWriter, value_: MigrationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.name("conversationId")
        stringAdapter.toJson(writer, value_.conversationId)
        writer.name("apiKey")
        stringAdapter.toJson(writer, value_.apiKey)
        writer.endObject()
    }
}
