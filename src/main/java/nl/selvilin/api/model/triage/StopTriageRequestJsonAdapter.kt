/*
 * Converts StopTriageRequest to and from JSON using three adapters that Moshi supplies once at
 * construction. reason is optional. wantsChat and stopReason are required: a JSON null throws
 * unexpectedNull inside the read loop, and an absent key throws missingProperty when the object is
 * built. Because no property has a default, fromJson calls the constructor directly, with no mask
 * or reflection.
 */
package nl.selvilin.api.model.triage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.selvilin.domain.model.triage.StopTriageReason

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class StopTriageRequestJsonAdapter(moshi: Moshi) : JsonAdapter<StopTriageRequest>() {
  /**
   * Indices 0 to 2 match the when branches in fromJson; any other key yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("reason", "wantsChat",
      "stopReason")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "reason")

  /**
   * A primitive boolean adapter, so JSON null cannot be read as a value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "wantsChat")

  private val stopTriageReasonAdapter: JsonAdapter<StopTriageReason> =
      moshi.adapter(StopTriageReason::class.java, emptySet(), "stopReason")

  public override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("StopTriageRequest").append(')') }

  public override fun fromJson(reader: JsonReader): StopTriageRequest {
    var reason: String? = null
    // Kept nullable so a key that never appears can be told apart from a false value.
    var wantsChat: Boolean? = null
    var stopReason: StopTriageReason? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> reason = this.nullableStringAdapter.fromJson(reader)
        // For example, {"wantsChat":null} throws here, while {} reaches the constructor call and
        // throws missingProperty there instead.
        1 -> wantsChat = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wantsChat",
            "wantsChat", reader)
        2 -> stopReason = this.stopTriageReasonAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("stopReason", "stopReason", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the unknown value whole, nested content included, so the loop stays
          // aligned on names.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence of either required key is detected only here, after the whole object has been
    // consumed.
    return StopTriageRequest(
        reason = reason,
        wantsChat = wantsChat ?: throw Util.missingProperty("wantsChat", "wantsChat", reader),
        stopReason = stopReason ?: throw Util.missingProperty("stopReason", "stopReason", reader)
    )
  }

  /**
   * Writes all three keys in a fixed order; a null reason is handed to the string adapter as null.
   */
  public override fun toJson(writer: JsonWriter, value_: StopTriageRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("reason")
    this.nullableStringAdapter.toJson(writer, value_.reason)
    writer.name("wantsChat")
    this.booleanAdapter.toJson(writer, value_.wantsChat)
    writer.name("stopReason")
    this.stopTriageReasonAdapter.toJson(writer, value_.stopReason)
    writer.endObject()
  }
}
