/*
 * Reads and writes IsUserServiceAvailableResponse as a JSON object, mapping the JSON key isOpen to
 * the isAvailable property. Keys are matched by index against the options table, and unknown keys
 * are skipped. The response is built after the object ends.
 */
package nl.selvilin.api.model.user

class IsUserServiceAvailableResponseJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<nl.selvilin.api.model.user.IsUserServiceAvailableResponse>() {
  /**
   * Index 0 is isOpen and index 1 is popup, matching the when branches in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("isOpen", "popup")
  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
      moshi.adapter(kotlin.Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "isAvailable")
  private val nullableGenericDialogDtoAdapter: com.squareup.moshi.JsonAdapter<nl.selvilin.api.model.triage.GenericDialogDto?> =
      moshi.adapter(nl.selvilin.api.model.triage.GenericDialogDto::class.java, kotlin.collections.emptySet(), "popup")

  override fun toString(): String {
    return buildString(52) {
      append("GeneratedJsonAdapter(").append("IsUserServiceAvailableResponse").append(')')
    }
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader):
      nl.selvilin.api.model.user.IsUserServiceAvailableResponse {
    // Boolean? rather than Boolean lets a missing isOpen key be told apart from false: it stays
    // null, and construction then throws.
    var isAvailable: Boolean? = null
    var popup: nl.selvilin.api.model.triage.GenericDialogDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      // Error messages name both the property isAvailable and the JSON key isOpen.
      0 -> isAvailable = booleanAdapter.fromJson(reader) ?: throw
          com.squareup.moshi.internal.Util.unexpectedNull("isAvailable", "isOpen", reader)

      // popup may be absent or null, and in either case the response carries null.
      1 -> popup = nullableGenericDialogDtoAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    return IsUserServiceAvailableResponse(
        isAvailable = isAvailable ?: throw
            com.squareup.moshi.internal.Util.missingProperty("isAvailable", "isOpen", reader),
        popup = popup
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: nl.selvilin.api.model.user.IsUserServiceAvailableResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The property is written back under its JSON name isOpen, so fromJson can read the output
    // again.
    writer.name("isOpen")
    booleanAdapter.toJson(writer, value_.isAvailable)
    writer.name("popup")
    nullableGenericDialogDtoAdapter.toJson(writer, value_.popup)
    writer.endObject()
  }
}
