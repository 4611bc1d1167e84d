/*
 * Response that says whether the user service is open, read from the JSON key isOpen, with an
 * optional popup dialog payload.
 */
package nl.selvilin.api.model.user

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import nl.selvilin.api.model.triage.GenericDialogDto

@JsonClass(generateAdapter = true)
@Keep
data class IsUserServiceAvailableResponse(
    @Json(name = "isOpen") val isAvailable: Boolean,
    @Json(name = "popup") val popup: GenericDialogDto?
)
