/*
 * Converts GenericDialogDto to and from a JSON object using string, button-list and boolean
 * adapters that Moshi supplies once at construction. Each property is nullable, so an absent key
 * or JSON null leaves that property null, and unknown keys are skipped. The JSON key "text"
 * carries the description property in both directions, which keeps reading and writing symmetric.
 */
package nl.selvilin.api.model.triage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class GenericDialogDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GenericDialogDto>() {
  /**
   * Each name's index here must match a branch in fromJson: selectName returns 0 for title through
   * 3 for isTranslated, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "text", "buttons",
      "isTranslated")

  /**
   * This one nullable adapter reads and writes both title and text.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfGenericDialogButtonDtoAdapter:
      JsonAdapter<List<GenericDialogButtonDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GenericDialogButtonDto::class.java), emptySet(), "buttons")

  /**
   * The boxed Boolean type lets a JSON null pass through as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isTranslated")

  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("GenericDialogDto").append(')') }

  public override fun fromJson(reader: JsonReader): GenericDialogDto {
    var title: String? = null
    var description: String? = null
    var buttons: List<GenericDialogButtonDto>? = null
    var isTranslated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, the key "text" yields index 1, so its value lands in description.
      when (reader.selectName(this.options)) {
        0 -> title = this.nullableStringAdapter.fromJson(reader)
        1 -> description = this.nullableStringAdapter.fromJson(reader)
        2 -> buttons = this.nullableListOfGenericDialogButtonDtoAdapter.fromJson(reader)
        3 -> isTranslated = this.nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also discards nested objects or arrays whole, so the next iteration starts
          // at a name again.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for the caller.
    reader.endObject()
    return GenericDialogDto(
        title = title,
        description = description,
        buttons = buttons,
        isTranslated = isTranslated
    )
  }

  /**
   * Writes all four keys in a fixed order, with description under "text" to match the name
   * fromJson reads.
   */
  public override fun toJson(writer: JsonWriter, value_: GenericDialogDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    this.nullableStringAdapter.toJson(writer, value_.title)
    writer.name("text")
    this.nullableStringAdapter.toJson(writer, value_.description)
    writer.name("buttons")
    this.nullableListOfGenericDialogButtonDtoAdapter.toJson(writer, value_.buttons)
    writer.name("isTranslated")
    this.nullableBooleanAdapter.toJson(writer, value_.isTranslated)
    writer.endObject()
  }
}
