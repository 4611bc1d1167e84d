/*
 * Holds one customer record read from and written to JSON. Every property is nullable and defaults
 * to null, so a payload with any subset of keys still builds an instance. Three JSON keys differ
 * from their property names: birthdate, customerOnboardingDetails and postalCode.
 */
package nl.selvilin.api.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.LocalDateTime

@JsonClass(generateAdapter = true)
@Keep
data class CustomerDto(

    @Json(name = "age") val age: Int? = null,

    @Json(name = "lastName") val lastName: String? = null,

    @Json(name = "created") val created: String? = null,

    @Json(name = "deviceToken") val deviceToken: String? = null,

    @Json(name = "displayName") val displayName: String? = null,

    @Json(name = "email") val email: String? = null,

    @Json(name = "gender") val gender: String? = null,

    @Json(name = "id") val id: String? = null,

    @Json(name = "isInsured") val isInsured: Boolean? = null,

    @Json(name = "labelId") val labelId: String? = null,

    @Json(name = "role") val role: String? = null,

    @Json(name = "privacyVersionAcceptedAt") val privacyVersionAcceptedAt: LocalDateTime? = null,

    @Json(name = "birthdate") val birthDate: LocalDateTime? = null,

    @Json(name = "customerOnboardingDetails") val customerGeneralPracticeDto: CustomerGeneralPracticeDto? = null,
    @Json(name = "phoneNumber") val phoneNumber: String? = null,
    @Json(name = "postalCode") val zipcode: String? = null,
    @Json(name = "houseNumber") val houseNumber: String? = null
)
