/*
 * Converts MessageDto to and from a JSON object with Moshi. fromJson matches each name against the
 * options table by index and passes its value to an adapter that the constructor fetched from
 * Moshi. toJson writes all eight names in a fixed order through those same adapters. The fields
 * created, id, userName and userRole must be present and non-null, while userId, message, action
 * and attachment may be absent or null.
 */
package nl.selvilin.api.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import nl.selvilin.api.model.chat.ActionDto
import java.time.LocalDateTime

public class MessageDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageDto>() {
    /**
     * A name's position in this list is its branch number in fromJson, so "userRole" maps to 5;
     * reordering these names without renumbering the branches would send values to the wrong
     * fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId",
            "created",
            "message",
            "id",
            "userName",
            "userRole",
            "action",
            "attachment")

    /**
     * One adapter serves both userId and message; the trailing name only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    private val localDateTimeAdapter: JsonAdapter<LocalDateTime> =
            moshi.adapter(LocalDateTime::class.java, emptySet(), "created")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val userRoleAdapter: JsonAdapter<UserRole> = moshi.adapter(UserRole::class.java,
            emptySet(), "userRole")

    private val nullableActionDtoAdapter: JsonAdapter<ActionDto?> =
            moshi.adapter(ActionDto::class.java, emptySet(), "action")

    private val nullableAttachmentDtoAdapter: JsonAdapter<AttachmentDto?> =
            moshi.adapter(AttachmentDto::class.java, emptySet(), "attachment")

    /**
     * The capacity of 32 is exact: 21 characters for "GeneratedJsonAdapter(", 10 for "MessageDto"
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("MessageDto").append(')')
    }

    public override fun fromJson(reader: JsonReader): MessageDto {
        // Every field starts as null, so a required field that is still null after the loop never
        // appeared in the object. A name that appears twice keeps its later value.
        var userId: String? = null
        var created: LocalDateTime? = null
        var message: String? = null
        var id: String? = null
        var userName: String? = null
        var userRole: UserRole? = null
        var action: ActionDto? = null
        var attachment: AttachmentDto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    // An explicit JSON null for a required field fails here with unexpectedNull,
                    // while the object is still open. A name that is simply absent fails later
                    // with missingProperty.
                    created = localDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("created",
            "created", reader)
                }
                2 -> {
                    message = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
            reader)
                }
                4 -> {
                    userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName",
            "userName", reader)
                }
                5 -> {
                    userRole = userRoleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userRole",
            "userRole", reader)
                }
                6 -> {
                    action = nullableActionDtoAdapter.fromJson(reader)
                }
                7 -> {
                    attachment = nullableAttachmentDtoAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName returned -1 without consuming the name, so both the name and its
                    // whole value must be skipped to reach the next pair.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked in argument order, so {"message":"hi"} fails on created
        // first.
        return MessageDto(
            userId = userId,
            created = created ?: throw Util.missingProperty("created", "created", reader),
            message = message,
            id = id ?: throw Util.missingProperty("id", "id", reader),
            userName = userName ?: throw Util.missingProperty("userName", "userName", reader),
            userRole = userRole ?: throw Util.missingProperty("userRole", "userRole", reader),
            action = action,
            attachment = attachment,
        )
    }

    /**
     * Every property is written, including null ones; whether null-valued names reach the output
     * depends on the writer's serializeNulls setting. A null MessageDto itself is rejected unless
     * the adapter is wrapped with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value_: MessageDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("created")
        localDateTimeAdapter.toJson(writer, value_.created)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("userName")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("userRole")
        userRoleAdapter.toJson(writer, value_.userRole)
        writer.name("action")
        nullableActionDtoAdapter.toJson(writer, value_.action)
        writer.name("attachment")
        nullableAttachmentDtoAdapter.toJson(writer, value_.attachment)
        writer.endObject()
    }
}
