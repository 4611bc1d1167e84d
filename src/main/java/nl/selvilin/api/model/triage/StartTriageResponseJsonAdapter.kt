/*
 * Converts StartTriageResponse to and from JSON using adapters that Moshi supplies once at
 * construction. triageStatus must be present and non-null. isGoBackAllowed has a Kotlin default,
 * so fromJson records in a bitmask whether that key was read. If it was read, fromJson calls the
 * primary constructor directly. Otherwise it uses the synthetic defaults constructor, found once
 * by reflection and then cached.
 */
package nl.selvilin.api.model.triage

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import nl.selvilin.api.model.chat.ConversationDto

@Suppress("unused", "RedundantVisibilityModifier", "RedundantUnitReturnType")
public class StartTriageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<StartTriageResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("question", "triageStatus",
      "conversation", "isGoBackAllowed", "popup")

  private val nullableTriageQuestionDtoAdapter: JsonAdapter<TriageQuestionDto?> =
      moshi.adapter(TriageQuestionDto::class.java, emptySet(), "question")

  /**
   * Non-nullable adapter: a JSON null for triageStatus makes fromJson throw unexpectedNull.
   */
  private val triageStateAdapter: JsonAdapter<TriageState> =
      moshi.adapter(TriageState::class.java, emptySet(), "state")

  private val nullableConversationDtoAdapter: JsonAdapter<ConversationDto?> =
      moshi.adapter(ConversationDto::class.java, emptySet(), "conversation")

  /**
   * A primitive boolean adapter, so a JSON null for isGoBackAllowed is rejected rather than
   * defaulted.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isGoBackAllowed")

  private val nullableGenericDialogDtoAdapter: JsonAdapter<GenericDialogDto?> =
      moshi.adapter(GenericDialogDto::class.java, emptySet(), "popup")

  /**
   * Cached after the first reflective lookup; the volatile field makes the stored constructor
   * visible to other threads reading without a lock.
   */
  @Volatile
  private var constructorRef: Constructor<StartTriageResponse>? = null

  public override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("StartTriageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): StartTriageResponse {
    var question: TriageQuestionDto? = null
    var state: TriageState? = null
    var conversation: ConversationDto? = null
    // This false is only a placeholder; mask0 decides whether it reaches the object.
    var isGoBackAllowed: Boolean? = false
    var popup: GenericDialogDto? = null
    // All bits start set, meaning "use the default"; bit 3 (0x8) stands for isGoBackAllowed, the
    // fourth constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> question = this.nullableTriageQuestionDtoAdapter.fromJson(reader)
        1 -> {
          state = this.triageStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
              "triageStatus", reader)
        }
        2 -> conversation = this.nullableConversationDtoAdapter.fromJson(reader)
        // Reading the key clears bit 3, so -1 becomes -9.
        3 -> {
          isGoBackAllowed = this.booleanAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("isGoBackAllowed", "isGoBackAllowed", reader)
          // $mask is inverted
          mask0 = mask0 and 0x00000008.inv()
        }
        4 -> popup = this.nullableGenericDialogDtoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -9 means isGoBackAllowed was read, so every argument is known. For example, a payload
    // without that key leaves mask0 at -1 and takes the else branch.
    if (mask0 == -9) {
      // state is checked here rather than in the loop, so a missing triageStatus key throws
      // missingProperty.
      @Suppress("UNCHECKED_CAST")
      return StartTriageResponse(
        question = question,
        state = state ?: throw Util.missingProperty("state", "triageStatus", reader),
        conversation = conversation,
        isGoBackAllowed = isGoBackAllowed!!,
        popup = popup
      )
    } else {
      // The extra Int mask parameter and the marker type select the Kotlin-generated constructor
      // that fills in defaults for parameters whose mask bit is set.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<StartTriageResponse> = this.constructorRef ?:
          StartTriageResponse::class.java.getDeclaredConstructor(TriageQuestionDto::class.java,
          TriageState::class.java, ConversationDto::class.java, Boolean::class.javaPrimitiveType,
          GenericDialogDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // Passing mask0 makes the constructor use its default false for isGoBackAllowed and ignore
      // the placeholder; the trailing null fills the marker slot.
      return localConstructor.newInstance(
          question,
          state ?: throw Util.missingProperty("state", "triageStatus", reader),
          conversation,
          isGoBackAllowed,
          popup,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes all five keys in declaration order, with state under "triageStatus".
   */
  public override fun toJson(writer: JsonWriter, value_: StartTriageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("question")
    this.nullableTriageQuestionDtoAdapter.toJson(writer, value_.question)
    writer.name("triageStatus")
    this.triageStateAdapter.toJson(writer, value_.state)
    writer.name("conversation")
    this.nullableConversationDtoAdapter.toJson(writer, value_.conversation)
    writer.name("isGoBackAllowed")
    this.booleanAdapter.toJson(writer, value_.isGoBackAllowed)
    writer.name("popup")
    this.nullableGenericDialogDtoAdapter.toJson(writer, value_.popup)
    writer.endObject()
  }
}
