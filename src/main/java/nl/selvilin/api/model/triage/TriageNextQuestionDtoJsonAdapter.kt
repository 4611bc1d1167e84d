/*
 * Converts TriageNextQuestionDto to and from JSON with Moshi's streaming reader and writer. The
 * constructor gets one delegate adapter per field type from the given Moshi, and both directions
 * use those adapters. fromJson walks the object's names and matches each against options by index.
 * It keeps each decoded value in a local and builds the DTO only once the object closes, skipping
 * unknown names. toJson writes all seven names in a fixed order, with the renamed fields under
 * their JSON keys.
 */
package nl.selvilin.api.model.triage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class TriageNextQuestionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TriageNextQuestionDto>() {
  /**
   * The index of each name is its branch number in fromJson. The JSON key "nextQuestion" fills
   * question and "nextAnswer" fills previousAnswer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("nextQuestion", "progress",
      "action", "urgency", "nextAnswer", "isGoBackAllowed", "popup")

  /**
   * The last argument is only a field-name hint for Moshi's lookup error messages, so it may
   * differ from the JSON key, as "question" does here.
   */
  private val nullableTriageQuestionDtoAdapter: JsonAdapter<TriageQuestionDto?> =
      moshi.adapter(TriageQuestionDto::class.java, emptySet(), "question")

  /**
   * javaObjectType asks Moshi for the boxed Double adapter, which turns a JSON null into null
   * instead of failing; the Int adapter below is requested the same way.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "progress")

  private val nullableTriageActionTypeAdapter: JsonAdapter<TriageActionType?> =
      moshi.adapter(TriageActionType::class.java, emptySet(), "action")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "urgency")

  private val nullableTriagePreviousAnswerDtoAdapter: JsonAdapter<TriagePreviousAnswerDto?> =
      moshi.adapter(TriagePreviousAnswerDto::class.java, emptySet(), "previousAnswer")

  /**
   * javaPrimitiveType gives Moshi's primitive boolean adapter, which does not accept a JSON null
   * as the boxed adapters above do.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGoBackAllowed")

  private val nullableGenericDialogDtoAdapter: JsonAdapter<GenericDialogDto?> =
      moshi.adapter(GenericDialogDto::class.java, emptySet(), "popup")

  /**
   * 43 is the exact length of the result (21 + 21 + 1 characters), so the builder never has to
   * grow.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("TriageNextQuestionDto").append(')') }

  /**
   * Every field but isGoBackAllowed is nullable. An absent isGoBackAllowed takes the declared
   * default false; an explicit JSON null for it is rejected.
   */
  public override fun fromJson(reader: JsonReader): TriageNextQuestionDto {
    // Every local starts null, so a key absent from the JSON leaves its field null;
    // isGoBackAllowed is nullable here only so that absent can be told from present.
    var question: TriageQuestionDto? = null
    var progress: Double? = null
    var action: TriageActionType? = null
    var urgency: Int? = null
    var previousAnswer: TriagePreviousAnswerDto? = null
    var isGoBackAllowed: Boolean? = null
    var popup: GenericDialogDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the key's index in options or -1. For example "progress" gives 1 and goes
      // to the Double adapter. A key that occurs twice is decoded twice, and the last value wins.
      when (reader.selectName(this.options)) {
        0 -> question = this.nullableTriageQuestionDtoAdapter.fromJson(reader)
        1 -> progress = this.nullableDoubleAdapter.fromJson(reader)
        2 -> action = this.nullableTriageActionTypeAdapter.fromJson(reader)
        3 -> urgency = this.nullableIntAdapter.fromJson(reader)
        4 -> previousAnswer = this.nullableTriagePreviousAnswerDtoAdapter.fromJson(reader)
        5 -> isGoBackAllowed = this.booleanAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("isGoBackAllowed", "isGoBackAllowed", reader)
        6 -> popup = this.nullableGenericDialogDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value is skipped too, so the loop resumes at the next name; a nested object or
          // array is skipped whole.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace, which leaves the caller's reader just after this object.
    reader.endObject()
    return TriageNextQuestionDto(
        question = question,
        progress = progress,
        action = action,
        urgency = urgency,
        previousAnswer = previousAnswer,
        isGoBackAllowed = isGoBackAllowed ?: false,
        popup = popup
    )
  }

  /**
   * Every name is written even when its value is null; whether a null pair then appears in the
   * output depends on the writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value_: TriageNextQuestionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("nextQuestion")
    this.nullableTriageQuestionDtoAdapter.toJson(writer, value_.question)
    writer.name("progress")
    this.nullableDoubleAdapter.toJson(writer, value_.progress)
    writer.name("action")
    this.nullableTriageActionTypeAdapter.toJson(writer, value_.action)
    writer.name("urgency")
    this.nullableIntAdapter.toJson(writer, value_.urgency)
    writer.name("nextAnswer")
    this.nullableTriagePreviousAnswerDtoAdapter.toJson(writer, value_.previousAnswer)
    writer.name("isGoBackAllowed")
    // The DTO's value is written as true or false, even when fromJson had filled in the false
    // default.
    this.booleanAdapter.toJson(writer, value_.isGoBackAllowed)
    writer.name("popup")
    this.nullableGenericDialogDtoAdapter.toJson(writer, value_.popup)
    writer.endObject()
  }
}
