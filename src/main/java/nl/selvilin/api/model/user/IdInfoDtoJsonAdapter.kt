/*
 * Converts IdInfoDto to and from a JSON object. Names are matched by index against a fixed options
 * table, and values go through delegate adapters fetched once from Moshi at construction. The
 * object is built only after the reader reaches the end of the JSON object. idNumber and idType
 * must appear with non-null values, and the other four fields stay null when absent.
 */
package nl.selvilin.api.model.user

class IdInfoDtoJsonAdapter(
  moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<IdInfoDto>() {
  /**
   * The order of these names fixes the indexes 0 to 5 that selectName returns, so reordering them
   * shifts every branch in fromJson.
   */
  private val options: com.squareup.moshi.JsonReader.Options = com.squareup.moshi.JsonReader.Options.of("birthDate",
      "bsn", "firstName", "idNumber", "idType", "lastName")

  private val nullableLocalDateTimeAdapter: com.squareup.moshi.JsonAdapter<java.time.LocalDateTime?> =
      moshi.adapter(java.time.LocalDateTime::class.java, emptySet(), "birthDate")

  /**
   * One String? adapter serves bsn, firstName and lastName alike.
   */
  private val nullableStringAdapter: com.squareup.moshi.JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "bsn")

  private val stringAdapter: com.squareup.moshi.JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "idNumber")

  private val idTypeAdapter: com.squareup.moshi.JsonAdapter<IdType> = moshi.adapter(IdType::class.java, emptySet(),
      "idType")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("IdInfoDto").append(')')
  }

  override fun fromJson(reader: com.squareup.moshi.JsonReader): IdInfoDto {
    var birthDate: java.time.LocalDateTime? = null
    var bsn: String? = null
    var firstName: String? = null
    var idNumber: String? = null
    var idType: IdType? = null
    var lastName: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      0 -> birthDate = nullableLocalDateTimeAdapter.fromJson(reader)
      1 -> bsn = nullableStringAdapter.fromJson(reader)
      2 -> firstName = nullableStringAdapter.fromJson(reader)
      // A JSON null for idNumber fails at once, before the constructor check.
      3 -> idNumber = stringAdapter.fromJson(reader) ?: throw
          com.squareup.moshi.internal.Util.unexpectedNull("idNumber", "idNumber", reader)

      4 -> idType = idTypeAdapter.fromJson(reader) ?: throw
          com.squareup.moshi.internal.Util.unexpectedNull("idType", "idType", reader)

      5 -> lastName = nullableStringAdapter.fromJson(reader)
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        // skipValue consumes the whole value, including nested objects or arrays, so the loop
        // resumes at the next name.
        reader.skipValue()
      }
      }
    }
    reader.endObject()
    // A key absent from the JSON leaves idNumber or idType null here, which throws a
    // missing-property error. A repeated key keeps the last value read.
    return IdInfoDto(
        birthDate = birthDate,
        bsn = bsn,
        firstName = firstName,
        idNumber = idNumber ?: throw
            com.squareup.moshi.internal.Util.missingProperty("idNumber", "idNumber", reader),
        idType = idType ?: throw
            com.squareup.moshi.internal.Util.missingProperty("idType", "idType", reader),
        lastName = lastName
    )
  }

  override fun toJson(writer: com.squareup.moshi.JsonWriter, value_: IdInfoDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("birthDate")
    nullableLocalDateTimeAdapter.toJson(writer, value_.birthDate)
    writer.name("bsn")
    nullableStringAdapter.toJson(writer, value_.bsn)
    writer.name("firstName")
    nullableStringAdapter.toJson(writer, value_.firstName)
    writer.name("idNumber")
    stringAdapter.toJson(writer, value_.idNumber)
    writer.name("idType")
    idTypeAdapter.toJson(writer, value_.idType)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.endObject()
  }
}
