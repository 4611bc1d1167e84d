/*
 * Converts MigrationRequest to and from a JSON object with Moshi. Both fields are nullable strings
 * read through one shared String adapter, so an absent key and an explicit null both yield null,
 * and fromJson never fails for a missing property. Unknown names are skipped.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MigrationRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MigrationRequest>() {
    /**
     * Index 0 is userId and index 1 is conversationId, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "conversationId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    /**
     * The capacity of 38 is 21 characters for "GeneratedJsonAdapter(", plus 16 for
     * "MigrationRequest", plus 1 for ')'.
     */
    public override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MigrationRequest").append(')')
    }

    public override fun fromJson(reader: JsonReader): MigrationRequest {
        var userId: String? = null
        var conversationId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    conversationId = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is not consumed when selectName returns -1, so it is skipped here
                    // along with its value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return MigrationRequest(
            userId = userId,
            conversationId = conversationId,
        )
    }

    /**
     * Both names are always written, even when their values are null. A null request is rejected
     * unless the adapter is wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: MigrationRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("conversationId")
        nullableStringAdapter.toJson(writer, value_.conversationId)
        writer.endObject()
    }
}
