/*
 * Reads and writes TriageAnswerDto as JSON through Moshi. fromJson walks the object key by key,
 * matching names against a fixed options list and handing each value to a per-type delegate
 * adapter created once in the constructor. Values collect in local nullable variables and the
 * required ones are checked only after the object closes. toJson writes all seven keys in a fixed
 * order, passing the nullable fields to the nullable delegates.
 */
package nl.selvilin.api.model.triage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/** GENERATED CODE BELOW!*/

class TriageAnswerDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<TriageAnswerDto>() {
  /**
   * selectName returns a key's index in this list, so its order must match the when branches in
   * fromJson; for example "urgency" gives 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "answerText",
      "answerKey", "alternativeNames", "action", "urgency", "answerDescription")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "answerText")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "synonyms")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  /**
   * javaObjectType asks for the boxed Integer, so a JSON null can become a Kotlin null instead of
   * failing as a primitive int.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "urgency")

  override fun toString(): String = "GeneratedJsonAdapter(${"TriageAnswerDto"})"

  override fun fromJson(reader: JsonReader): TriageAnswerDto {
    var id: Int? = null
    var answerText: String? = null
    var answerKey: String? = null
    var synonyms: List<String>? = null
    var action: String? = null
    var urgency: Int? = null
    var answerDescription: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once; a key missing altogether
        // is caught later by missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> answerText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerText",
            "answerText", reader)
        2 -> answerKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("answerKey",
            "answerKey", reader)
        3 -> synonyms = nullableListOfStringAdapter.fromJson(reader)
        4 -> action = nullableStringAdapter.fromJson(reader)
        5 -> urgency = nullableIntAdapter.fromJson(reader)
        6 -> answerDescription = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after endObject, so a required key absent from the object throws only once the whole
    // object is consumed; a duplicated key keeps its last value.
    return TriageAnswerDto(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        answerText = answerText ?: throw Util.missingProperty("answerText", "answerText", reader),
        answerKey = answerKey ?: throw Util.missingProperty("answerKey", "answerKey", reader),
        synonyms = synonyms,
        action = action,
        urgency = urgency,
        answerDescription = answerDescription
    )
  }

  override fun toJson(writer: JsonWriter, value: TriageAnswerDto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("answerText")
    stringAdapter.toJson(writer, value.answerText)
    writer.name("answerKey")
    stringAdapter.toJson(writer, value.answerKey)
    // The synonyms field goes back out under its JSON name alternativeNames, matching index 3 in
    // options.
    writer.name("alternativeNames")
    nullableListOfStringAdapter.toJson(writer, value.synonyms)
    writer.name("action")
    nullableStringAdapter.toJson(writer, value.action)
    writer.name("urgency")
    nullableIntAdapter.toJson(writer, value.urgency)
    writer.name("answerDescription")
    nullableStringAdapter.toJson(writer, value.answerDescription)
    writer.endObject()
  }
}
