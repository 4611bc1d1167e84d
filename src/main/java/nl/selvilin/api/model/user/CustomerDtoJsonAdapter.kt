/*
 * Converts CustomerDto to and from JSON with Moshi, one JSON key per property. fromJson matches
 * each key by its index in options, stores the value in a local variable and clears that index's
 * bit in a mask. After the object ends, the mask decides how to build the result. If every key
 * arrived, it calls the constructor directly. Otherwise it calls Kotlin's default-argument
 * constructor, which the adapter caches in constructorRef after the first lookup. toJson writes
 * all seventeen keys in the same fixed order.
 */
package nl.selvilin.api.model.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.LocalDateTime

/**
 * Fetches every nested adapter from the given Moshi once, at construction time. A Moshi instance
 * that cannot supply one of these types makes construction fail.
 */
class CustomerDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CustomerDto>() {
    /**
     * Each name's position here is the index selectName returns, and fromJson maps it to a bit in
     * its mask. Reordering this list without changing both the when branches and the bits would
     * store values in the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "age",
        "lastName",
        "created",
        "deviceToken",
        "displayName",
        "email",
        "gender",
        "id",
        "isInsured",
        "labelId",
        "role",
        "privacyVersionAcceptedAt",
        "birthdate",
        "customerOnboardingDetails",
        "phoneNumber",
        "postalCode",
        "houseNumber",
    )

    /**
     * Uses the boxed Integer type so that a JSON null can be read and written as a Kotlin null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "age")

    /**
     * This one adapter serves every String property, not only lastName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "lastName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isInsured")

    /**
     * Shared by both date-time properties. Moshi has no built-in java.time support, so the Moshi
     * instance must have a LocalDateTime adapter registered.
     */
    private val nullableLocalDateTimeAdapter: JsonAdapter<LocalDateTime?> =
        moshi.adapter(LocalDateTime::class.java, emptySet(), "privacyVersionAcceptedAt")

    /**
     * Reads and writes the object stored under the JSON key customerOnboardingDetails.
     */
    private val nullableCustomerGeneralPracticeDtoAdapter: JsonAdapter<CustomerGeneralPracticeDto?> =
        moshi.adapter(CustomerGeneralPracticeDto::class.java, emptySet(), "customerGeneralPracticeDto")
    @Volatile
    private var constructorRef: Constructor<CustomerDto>? = null

    /**
     * The initial capacity of 33 matches the exact length of the resulting text.
     */
    override fun toString() = buildString(33) {
        append("GeneratedJsonAdapter(").append("CustomerDto").append(')')
    }

    /**
     * A key that repeats overwrites its earlier value. An explicit JSON null still counts as
     * present and clears its bit.
     */
    override fun fromJson(reader: JsonReader): CustomerDto {
        var age: Int? = null
        var lastName: String? = null
        var created: String? = null
        var deviceToken: String? = null
        var displayName: String? = null
        var email: String? = null
        var gender: String? = null
        var id: String? = null
        var isInsured: Boolean? = null
        var labelId: String? = null
        var role: String? = null
        var privacyVersionAcceptedAt: LocalDateTime? = null
        var birthdate: LocalDateTime? = null
        var customerGeneralPracticeDto: CustomerGeneralPracticeDto? = null
        var phoneNumber: String? = null
        var zipcode: String? = null
        var houseNumber: String? = null
        // Starts with all 32 bits set, and reading the key at index i clears bit i. With all 17
        // keys present, only the top 15 bits remain, which gives 0xfffe0000.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys return -1.
            when (reader.selectName(options)) {
                0 -> {
                    age = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    created = nullableStringAdapter.fromJson(reader)
                    mask = mask and  0x04.inv()
                }
                3 -> {
                    deviceToken = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    displayName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    email = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    gender = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    isInsured = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0x0100.inv()
                }
                9 -> {
                    labelId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0200.inv()
                }
                10 -> {
                    role = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x0400.inv()
                }
                11 -> {
                    privacyVersionAcceptedAt = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x0800.inv()
                }
                12 -> {
                    birthdate = nullableLocalDateTimeAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    customerGeneralPracticeDto = nullableCustomerGeneralPracticeDtoAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    phoneNumber = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    zipcode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader)
                    // Bit 16 is the last of the 17 field bits.
                    mask = mask and 0x10000.inv()
                }
                -1 -> {
                    // Drops both the name and the value of an unmapped key so that reading stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Example: a payload with only age and id clears bits 0 and 7, leaving 0xffffff7e. That
        // value fails this test and goes to the else branch.
        if (mask == 0xfffe0000.toInt()) {
            return CustomerDto(
                age = age,
                lastName = lastName,
                created = created,
                deviceToken = deviceToken,
                displayName = displayName,
                email = email,
                gender = gender,
                id = id,
                isInsured = isInsured,
                labelId = labelId,
                role = role,
                privacyVersionAcceptedAt = privacyVersionAcceptedAt,
                birthDate = birthdate,
                customerGeneralPracticeDto = customerGeneralPracticeDto,
                phoneNumber = phoneNumber,
                zipcode = zipcode,
                houseNumber = houseNumber,
            )
        } else {
            // Looks up the constructor that Kotlin adds for default arguments. It takes the 17
            // properties, then an int bitmask and a marker parameter. The parameter types must
            // match the property types and order exactly, or the lookup throws.
            val localConstructor = constructorRef ?: CustomerDto::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                LocalDateTime::class.java,
                LocalDateTime::class.java,
                CustomerGeneralPracticeDto::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
            // Each set bit in mask tells that constructor to use the property's default instead of
            // the passed value. With the mask 0xffffff7e, only age and id come from the JSON. The
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                age,
                lastName,
                created,
                deviceToken,
                displayName,
                email,
                gender,
                id,
                isInsured,
                labelId,
                role,
                privacyVersionAcceptedAt,
                birthdate,
                customerGeneralPracticeDto,
                phoneNumber,
                zipcode,
                houseNumber,
                mask,
                null
            )
        }
    }

    /**
     * Null input throws rather than writing a JSON null. Callers that need nulls must wrap the
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CustomerDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written even when its value is null. Whether those null entries appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("age")
        nullableIntAdapter.toJson(writer, value_.age)
        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value_.lastName)
        writer.name("created")
        nullableStringAdapter.toJson(writer, value_.created)
        writer.name("deviceToken")
        nullableStringAdapter.toJson(writer, value_.deviceToken)
        writer.name("displayName")
        nullableStringAdapter.toJson(writer, value_.displayName)
        writer.name("email")
        nullableStringAdapter.toJson(writer, value_.email)
        writer.name("gender")
        nullableStringAdapter.toJson(writer, value_.gender)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("isInsured")
        nullableBooleanAdapter.toJson(writer, value_.isInsured)
        writer.name("labelId")
        nullableStringAdapter.toJson(writer, value_.labelId)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.role)
        writer.name("privacyVersionAcceptedAt")
        nullableLocalDateTimeAdapter.toJson(writer, value_.privacyVersionAcceptedAt)
        writer.name("birthdate")
        nullableLocalDateTimeAdapter.toJson(writer, value_.birthDate)
        // The property customerGeneralPracticeDto goes out under the key
        // customerOnboardingDetails, matching the name fromJson reads.
        writer.name("customerOnboardingDetails")
        nullableCustomerGeneralPracticeDtoAdapter.toJson(writer, value_.customerGeneralPracticeDto)
        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)
        // zipcode is written under postalCode, so a round trip through fromJson restores it.
        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.zipcode)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.endObject()
    }
}
