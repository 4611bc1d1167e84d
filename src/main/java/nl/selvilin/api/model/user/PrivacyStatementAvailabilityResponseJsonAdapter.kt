/*
 * Reads and writes PrivacyStatementAvailabilityResponse, mapping the JSON keys updateAvailable and
 * url to isUpdateAvailable and privacyUrl. Both keys are required: a null value throws as soon as
 * it is read, and a key never seen throws when the object is built after endObject. Other keys are
 * skipped.
 */
package nl.selvilin.api.model.user

class PrivacyStatementAvailabilityResponseJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<nl.selvilin.api.model.user.PrivacyStatementAvailabilityResponse>() {
  /**
   * Index 0 is updateAvailable and index 1 is url, and the when branches in fromJson depend on
   * this order.
   */
  private val options: com.squareup.moshi.JsonReader.Options =
      com.squareup.moshi.JsonReader.Options.of("updateAvailable", "url")
  private val booleanAdapter: com.squareup.moshi.JsonAdapter<Boolean> =
      moshi.adapter(kotlin.Boolean::class.javaPrimitiveType!!, kotlin.collections.emptySet(), "isUpdateAvailable")
  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> =
      moshi.adapter(String::class.java, kotlin.collections.emptySet(), "privacyUrl")

  override fun toString(): String {
    return buildString(58) {
      append("GeneratedJsonAdapter(").append("PrivacyStatementAvailabilityResponse").append(')')
    }
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader):
      nl.selvilin.api.model.user.PrivacyStatementAvailabilityResponse {
    // Both start as null, so a value still null after the loop means its key was absent.
    var isUpdateAvailable: Boolean? = null
    var privacyUrl: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> isUpdateAvailable = booleanAdapter.fromJson(reader) ?: throw
          com.squareup.moshi.internal.Util.unexpectedNull("isUpdateAvailable", "updateAvailable", reader)

      1 -> privacyUrl = stringAdapter.fromJson(reader) ?: throw
          com.squareup.moshi.internal.Util.unexpectedNull("privacyUrl", "url", reader)

      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // Skipping both the name and its whole value leaves the reader positioned at the next key.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // For example, an object with only updateAvailable set to true leaves privacyUrl null, so a
    // missing-property error naming url is thrown.
    return PrivacyStatementAvailabilityResponse(
        isUpdateAvailable = isUpdateAvailable ?: throw
            com.squareup.moshi.internal.Util.missingProperty("isUpdateAvailable", "updateAvailable", reader),
        privacyUrl = privacyUrl ?: throw
            com.squareup.moshi.internal.Util.missingProperty("privacyUrl", "url", reader)
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter,
      value_: nl.selvilin.api.model.user.PrivacyStatementAvailabilityResponse?) {
    // A null response is refused here; wrapping the adapter with nullSafe writes JSON null
    // instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateAvailable")
    booleanAdapter.toJson(writer, value_.isUpdateAvailable)
    writer.name("url")
    stringAdapter.toJson(writer, value_.privacyUrl)
    writer.endObject()
  }
}
