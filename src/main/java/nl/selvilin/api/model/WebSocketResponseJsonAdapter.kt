/*
 * Moshi adapter for WebSocketResponse, a wrapper with one optional slot for each kind of socket
 * event. fromJson walks the object once, hands each known name's value to the adapter for that
 * event type and skips any other name. toJson writes all seven names in the same order each time.
 * Because no field is required, an empty object yields a response with every slot null, and more
 * than one slot can be filled at once.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class WebSocketResponseJsonAdapter(moshi: Moshi) : JsonAdapter<WebSocketResponse>() {
  /**
   * The index of each name is its branch number in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("read", "received", "message",
      "stopTyping", "startTyping", "userDisconnected", "userConnected")

  /**
   * Each event adapter is looked up once from the Moshi instance when this adapter is built, not
   * once per message.
   */
  private val nullableReadEventDtoAdapter: JsonAdapter<ReadEventDto?> =
      moshi.adapter(ReadEventDto::class.java, emptySet(), "read")

  private val nullableReceivedDtoAdapter: JsonAdapter<ReceivedDto?> =
      moshi.adapter(ReceivedDto::class.java, emptySet(), "received")

  private val nullableMessageDtoAdapter: JsonAdapter<MessageDto?> =
      moshi.adapter(MessageDto::class.java, emptySet(), "message")

  private val nullableStopTypingDtoAdapter: JsonAdapter<StopTypingDto?> =
      moshi.adapter(StopTypingDto::class.java, emptySet(), "stopTyping")

  private val nullableStartTypingDtoAdapter: JsonAdapter<StartTypingDto?> =
      moshi.adapter(StartTypingDto::class.java, emptySet(), "startTyping")

  private val nullableUserDisconnectedDtoAdapter: JsonAdapter<UserDisconnectedDto?> =
      moshi.adapter(UserDisconnectedDto::class.java, emptySet(), "userDisconnected")

  private val nullableUserConnectedDtoAdapter: JsonAdapter<UserConnectedDto?> =
      moshi.adapter(UserConnectedDto::class.java, emptySet(), "userConnected")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("WebSocketResponse").append(')') }

  /**
   * Every field is nullable, so a missing key or a JSON null leaves that field null.
   */
  public override fun fromJson(reader: JsonReader): WebSocketResponse {
    var read: ReadEventDto? = null
    var received: ReceivedDto? = null
    var message: MessageDto? = null
    var stopTyping: StopTypingDto? = null
    var startTyping: StartTypingDto? = null
    var userDisconnected: UserDisconnectedDto? = null
    var userConnected: UserConnectedDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A later duplicate name replaces the earlier event, and a JSON null sets the slot back to
        // null.
        0 -> read = this.nullableReadEventDtoAdapter.fromJson(reader)
        1 -> received = this.nullableReceivedDtoAdapter.fromJson(reader)
        2 -> message = this.nullableMessageDtoAdapter.fromJson(reader)
        3 -> stopTyping = this.nullableStopTypingDtoAdapter.fromJson(reader)
        4 -> startTyping = this.nullableStartTypingDtoAdapter.fromJson(reader)
        5 -> userDisconnected = this.nullableUserDisconnectedDtoAdapter.fromJson(reader)
        6 -> userConnected = this.nullableUserConnectedDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue must follow skipName so the loop resumes at the next name instead of reading
          // this value as one.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing checks that exactly one slot is filled, so the result may hold several events or
    // none.
    return WebSocketResponse(
        read = read,
        received = received,
        message = message,
        stopTyping = stopTyping,
        startTyping = startTyping,
        userDisconnected = userDisconnected,
        userConnected = userConnected
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WebSocketResponse?) {
    // Only a non-null response can be written; null input throws before anything reaches the
    // writer.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("read")
    // Null slots are still passed to the nested adapter's toJson; whether their names appear in
    // the output depends on that adapter and the writer's serializeNulls setting.
    this.nullableReadEventDtoAdapter.toJson(writer, value_.read)
    writer.name("received")
    this.nullableReceivedDtoAdapter.toJson(writer, value_.received)
    writer.name("message")
    this.nullableMessageDtoAdapter.toJson(writer, value_.message)
    writer.name("stopTyping")
    this.nullableStopTypingDtoAdapter.toJson(writer, value_.stopTyping)
    writer.name("startTyping")
    this.nullableStartTypingDtoAdapter.toJson(writer, value_.startTyping)
    writer.name("userDisconnected")
    this.nullableUserDisconnectedDtoAdapter.toJson(writer, value_.userDisconnected)
    writer.name("userConnected")
    this.nullableUserConnectedDtoAdapter.toJson(writer, value_.userConnected)
    writer.endObject()
  }
}
