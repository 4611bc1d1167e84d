/*
 * Moshi adapter that reads and writes a NetworkErrorResponse object field by field. fromJson
 * collects each known name into a local variable and skips unknown names. It builds the object
 * only once the whole JSON object has been read, and fails if a required field never appeared.
 * toJson writes all four names in a fixed order.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.LocalDateTime

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class NetworkErrorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NetworkErrorResponse>() {
  /**
   * The index of each name is its branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("errorCode", "message", "status",
      "timestamp")

  /**
   * Unlike the other three adapters, a null from this one is kept, so errorCode may end up null in
   * the result.
   */
  private val nullableErrorCodeAdapter: JsonAdapter<ErrorCode?> =
      moshi.adapter(ErrorCode::class.java, emptySet(), "errorCode")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

  private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
      moshi.adapter(LocalDateTime::class.java, emptySet(), "timestamp")

  public override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("NetworkErrorResponse").append(')') }

  /**
   * errorCode may be absent or null; the other three are required.
   */
  public override fun fromJson(reader: JsonReader): NetworkErrorResponse {
    var errorCode: ErrorCode? = null
    var message: String? = null
    var status: Int? = null
    var timestamp: LocalDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> errorCode = this.nullableErrorCodeAdapter.fromJson(reader)
        // A message that is present but null throws unexpectedNull with the JSON path; an absent
        // message is caught later by missingProperty.
        1 -> message = this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        2 -> status = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        3 -> timestamp = this.localDateTimeAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("timestamp", "timestamp", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so that the reader stands at the next name; otherwise
          // the next selectName would land on this value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If a name repeats, the last value read wins, since each branch just overwrites its variable.
    return NetworkErrorResponse(
        errorCode = errorCode,
        message = message ?: throw Util.missingProperty("message", "message", reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        timestamp = timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: NetworkErrorResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("errorCode")
    this.nullableErrorCodeAdapter.toJson(writer, value_.errorCode)
    writer.name("message")
    this.stringAdapter.toJson(writer, value_.message)
    writer.name("status")
    this.intAdapter.toJson(writer, value_.status)
    writer.name("timestamp")
    this.localDateTimeAdapter.toJson(writer, value_.timestamp)
    writer.endObject()
  }
}
