/*
 * Converts SelfTestResultRemote to and from JSON for Moshi. It hands the score to Moshi's
 * primitive int adapter and the results list to whatever adapter Moshi supplies for
 * ProblemAreaResultDto. fromJson collects both keys in any order, skips unknown ones, and builds
 * the object only once both are present, while toJson writes the score and then the results.
 */
package nl.selvilin.selftest.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelfTestResultRemoteJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfTestResultRemote>() {
  /**
   * Index 0 is generalQuestionScore and index 1 is results, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("generalQuestionScore", "results")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "generalQuestionScore")

  private
      val listOfProblemAreaResultDtoAdapter: JsonAdapter<List<ProblemAreaResultDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProblemAreaResultDto::class.java),
      emptySet(), "results")

  override fun toString(): String = "GeneratedJsonAdapter(SelfTestResultRemote)"

  override fun fromJson(reader: JsonReader): SelfTestResultRemote {
    var generalQuestionScore: Int? = null
    var results: List<ProblemAreaResultDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The score is held as Int? so that an absent key can be told apart from a real score of
        // 0, and a null fails here rather than defaulting to 0.
        0 -> generalQuestionScore = intAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("generalQuestionScore", "generalQuestionScore", reader)
        1 -> results = listOfProblemAreaResultDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("results", "results", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"results": []} parses without error inside the loop but throws missingProperty
    // here for generalQuestionScore.
    return SelfTestResultRemote(
        generalQuestionScore = generalQuestionScore ?:
            throw Util.missingProperty("generalQuestionScore", "generalQuestionScore", reader),
        results = results ?: throw Util.missingProperty("results", "results", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelfTestResultRemote?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("generalQuestionScore")
    intAdapter.toJson(writer, value_.generalQuestionScore)
    writer.name("results")
    listOfProblemAreaResultDtoAdapter.toJson(writer, value_.results)
    writer.endObject()
  }
}
