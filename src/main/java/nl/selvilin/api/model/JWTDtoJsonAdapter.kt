/*
 * Converts JWTDto to and from JSON with Moshi. accessToken may be null or absent and then stays
 * null, but expiresIn must be present or fromJson throws. Unknown keys are skipped, and toJson
 * writes accessToken first, then expiresIn.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JWTDtoJsonAdapter(moshi: Moshi) : JsonAdapter<JWTDto>() {

    private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "expiresIn")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessToken")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "expiresIn")

    override fun toString(): String = "GeneratedJsonAdapter(JWTDto)"

    override fun fromJson(reader: JsonReader): JWTDto {
        reader.beginObject()

        var accessToken: String? = null
        // A boxed Long lets null mean "key not seen". For example, {"accessToken":"t"} leaves it
        // null, so missingProperty is thrown at the end.
        var expiresIn: Long? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here, so a JSON null and a missing key both leave
                // accessToken null in the result.
                0 -> accessToken = nullableStringAdapter.fromJson(reader)

                1 -> expiresIn = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expiresIn",
                    "expiresIn",
                    reader
                )

                -1 -> {
                    // For an unknown key, drop the name and its value so reading resumes at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return JWTDto(
            accessToken = accessToken,
            expiresIn = expiresIn ?: throw Util.missingProperty("expiresIn", "expiresIn", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: JWTDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("accessToken")
        nullableStringAdapter.toJson(writer, value_.accessToken)
        writer.name("expiresIn")
        longAdapter.toJson(writer, value_.expiresIn)
        writer.endObject()
    }
}
