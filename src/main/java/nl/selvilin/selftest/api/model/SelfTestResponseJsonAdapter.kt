/*
 * Converts SelfTestResponse to and from JSON for Moshi. The constructor takes one delegate adapter
 * per property type from the given Moshi, so nested QuestionRemote and ProblemAreaDto values are
 * parsed by whatever adapters Moshi holds for them. fromJson gathers fields in any key order into
 * nullable locals and builds the object only after the whole JSON object is read, while toJson
 * writes the three keys in a fixed order.
 */
package nl.selvilin.selftest.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelfTestResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SelfTestResponse>() {
  /**
   * The key order here fixes the indices 0, 1 and 2 that selectName returns in fromJson, so
   * reordering it without changing the when branches would store values in the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("introductionText",
      "generalQuestion", "problemAreas")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "selfTestIntroduction")

  private val questionRemoteAdapter: JsonAdapter<QuestionRemote> =
      moshi.adapter(QuestionRemote::class.java, emptySet(), "generalQuestion")

  private val listOfProblemAreaDtoAdapter: JsonAdapter<List<ProblemAreaDto>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ProblemAreaDto::class.java),
      emptySet(), "problemAreas")

  override fun toString(): String = "GeneratedJsonAdapter(SelfTestResponse)"

  override fun fromJson(reader: JsonReader): SelfTestResponse {
    var selfTestIntroduction: String? = null
    var generalQuestion: QuestionRemote? = null
    var problemAreas: List<ProblemAreaDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each field fails fast on a null result from its delegate, and a repeated key simply
        // overwrites the earlier value.
        0 -> selfTestIntroduction = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("selfTestIntroduction", "introductionText", reader)
        1 -> generalQuestion = questionRemoteAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("generalQuestion", "generalQuestion", reader)
        2 -> problemAreas = listOfProblemAreaDtoAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("problemAreas", "problemAreas", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also consumes any nested object or array under the unknown key, so the loop
          // resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent keys are detected only here, after endObject, so a missing field is reported once the
    // whole object has been consumed.
    return SelfTestResponse(
        selfTestIntroduction = selfTestIntroduction ?:
            throw Util.missingProperty("selfTestIntroduction", "introductionText", reader),
        generalQuestion = generalQuestion ?: throw Util.missingProperty("generalQuestion",
        "generalQuestion", reader),
        problemAreas = problemAreas ?: throw Util.missingProperty("problemAreas", "problemAreas",
        reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SelfTestResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("introductionText")
    stringAdapter.toJson(writer, value_.selfTestIntroduction)
    writer.name("generalQuestion")
    questionRemoteAdapter.toJson(writer, value_.generalQuestion)
    writer.name("problemAreas")
    listOfProblemAreaDtoAdapter.toJson(writer, value_.problemAreas)
    writer.endObject()
  }
}
