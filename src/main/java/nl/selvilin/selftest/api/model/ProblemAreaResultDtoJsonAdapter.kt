/*
 * Converts ProblemAreaResultDto to and from a JSON object with Moshi. fromJson walks the object's
 * keys once and stores each recognised value in a nullable local. It builds the DTO only after the
 * object is closed, so a missing key fails after the whole object has been consumed. toJson writes
 * both keys in a fixed order.
 */
package nl.selvilin.selftest.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProblemAreaResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ProblemAreaResultDto>() {

    /**
     * The key order here fixes the indexes that selectName returns: 0 for problemAreaCode and 1
     * for score.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("problemAreaCode", "score")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "problemAreaCode")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "score")

    override fun toString(): String = "GeneratedJsonAdapter(${"ProblemAreaResultDto"})"

    override fun fromJson(reader: JsonReader): ProblemAreaResultDto {
        var problemAreaCode: String? = null
        var score: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and a JSON null for either key throws
            // unexpectedNull.
            when (reader.selectName(options)) {
                0 -> problemAreaCode =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "problemAreaCode", "problemAreaCode", reader
                    )
                1 -> score =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("score", "score", reader)
                -1 -> {
                    // Unknown keys make selectName return -1 and are skipped along with their
                    // value, so {"extra":1} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so {"score":3} throws missingProperty
        // for problemAreaCode.
        return ProblemAreaResultDto(
            problemAreaCode = problemAreaCode
                ?: throw Util.missingProperty("problemAreaCode", "problemAreaCode", reader),
            score = score ?: throw Util.missingProperty("score", "score", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProblemAreaResultDto?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("problemAreaCode")
        stringAdapter.toJson(writer, value.problemAreaCode)
        writer.name("score")
        intAdapter.toJson(writer, value.score)
        writer.endObject()
    }
}
