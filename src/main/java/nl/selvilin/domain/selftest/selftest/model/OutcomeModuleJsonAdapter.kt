/*
 * Converts OutcomeModule to and from a JSON object with the keys title, text, link and linkText,
 * where the JSON key "text" holds the description property. Reading matches each key by index
 * against options, stores values in local variables, and builds the object only after the whole
 * JSON object has been consumed. Writing emits all four keys in a fixed order, including null
 * links.
 */
package nl.selvilin.domain.selftest.selftest.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OutcomeModuleJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OutcomeModule>() {
  /**
   * The index positions here drive the when branches in fromJson (0 title, 1 text, 2 link, 3
   * linkText), so reordering these names means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "text", "link", "linkText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      setOf(), "link")

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("OutcomeModule").append(')') }

  public override fun fromJson(reader: JsonReader): OutcomeModule {
    var title: String? = null
    var description: String? = null
    var link: String? = null
    var linkText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null for title or text fails here straight away, while a missing key
        // fails only after endObject.
        0 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "title", reader)
        1 -> description = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("description", "text", reader)
        2 -> link = nullableStringAdapter.fromJson(reader)
        3 -> linkText = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return OutcomeModule(
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description",
            "text", reader),
        link = link,
        linkText = linkText,
    )
  }

  public override fun toJson(writer: JsonWriter, value: OutcomeModule?) {
    // A null value is rejected here; wrapping the adapter with nullSafe() handles that case
    // instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value.title)
    writer.name("text")
    stringAdapter.toJson(writer, value.description)
    writer.name("link")
    nullableStringAdapter.toJson(writer, value.link)
    writer.name("linkText")
    nullableStringAdapter.toJson(writer, value.linkText)
    writer.endObject()
  }

}
